package com.torteren.raverproject.SqlitUtils;

import android.content.Context;

import com.torteren.raverproject.SqlitUtils.sqlitbean.DaoMaster;

import org.greenrobot.greendao.database.Database;

/** Opens the app's database; an older schema is dropped and made again. */
public class DbOpenHelper extends DaoMaster.OpenHelper {

    public DbOpenHelper(Context context, String name) {
        super(context, name);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        DaoMaster.dropAllTables(db, true);
        onCreate(db);
    }
}
