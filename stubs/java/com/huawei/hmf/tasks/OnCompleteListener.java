/* Stand-in for Huawei's OnCompleteListener. */
package com.huawei.hmf.tasks;

public interface OnCompleteListener<T> {
    void onComplete(Task<T> task);
}
