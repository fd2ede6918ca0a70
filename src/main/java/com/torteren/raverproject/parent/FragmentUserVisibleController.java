/*
 * Uses the fragment's resume, pause and visible hint to decide whether it is on screen. When it is
 * shown while its parent is hidden, the show is held back as a waiting flag and replayed when the
 * parent shows. When it is hidden, its shown children are hidden in turn and marked as waiting.
 */
package com.torteren.raverproject.parent;

import androidx.fragment.app.Fragment;

import java.util.List;

/**
 * Tells a fragment when it becomes visible to the user or stops being so: when it is resumed or
 * paused while its user-visible hint is set, or when the hint changes while it is resumed. A
 * child whose parent fragment is hidden waits until the parent shows.
 */
public class FragmentUserVisibleController {
    private final Fragment fragment;
    private final UserVisibleCallback callback;
    /**
     * True while a show was held back because the parent fragment was hidden.
     */
    private boolean waitingShowToUser;

    public FragmentUserVisibleController(Fragment fragment, UserVisibleCallback callback) {
        this.fragment = fragment;
        this.callback = callback;
    }

    /**
     * On creation, a fragment whose hint is already true under a hidden parent is set to wait and
     * its hint is cleared. Example: a child page in a tab the user has not opened starts as
     * waiting.
     */
    public void activityCreated() {
        Fragment parent = fragment.getParentFragment();
        if (fragment.getUserVisibleHint() && parent != null && !parent.getUserVisibleHint()) {
            callback.setWaitingShowToUser(true);
            callback.callSuperSetUserVisibleHint(false);
        }
    }

    /**
     * The second argument is true in both resume and pause, which tells the callback that the
     * lifecycle caused the change and not a hint change.
     */
    public void resume() {
        if (fragment.getUserVisibleHint()) callback.onVisibleToUserChanged(true, true);
    }

    public void pause() {
        if (fragment.getUserVisibleHint()) callback.onVisibleToUserChanged(false, true);
    }

    public void setUserVisibleHint(boolean isVisibleToUser) {
        Fragment parent = fragment.getParentFragment();
        // A show under a hidden parent is deferred: the hint goes false through the callback and
        // nothing is reported.
        if (isVisibleToUser && parent != null && !parent.getUserVisibleHint()) {
            callback.setWaitingShowToUser(true);
            callback.callSuperSetUserVisibleHint(false);
            return;
        }
        // Only resumed fragments report a hint change; a paused one will report it from resume.
        if (fragment.isResumed()) callback.onVisibleToUserChanged(isVisibleToUser, false);
        // The child fragment manager is read only once the fragment is added.
        if (!fragment.isAdded()) return;
        List<Fragment> children = fragment.getChildFragmentManager().getFragments();
        for (Fragment child : children) {
            if (!(child instanceof UserVisibleCallback)) continue;
            UserVisibleCallback c = (UserVisibleCallback) child;
            if (isVisibleToUser && c.isWaitingShowToUser()) {
                c.setWaitingShowToUser(false);
                // If the child's own setUserVisibleHint goes through this controller, it rereads
                // this fragment's hint, so that hint must already read true here or the child
                // defers again.
                child.setUserVisibleHint(true);
            } else if (!isVisibleToUser && child.getUserVisibleHint()) {
                // Only children that were shown get marked, so children that were already hidden
                // stay hidden when this fragment shows again.
                c.setWaitingShowToUser(true);
                child.setUserVisibleHint(false);
            }
        }
    }

    public boolean isVisibleToUser() {
        // Needs both: a resumed fragment with a false hint, or a shown hint while paused, counts
        // as not visible.
        return fragment.isResumed() && fragment.getUserVisibleHint();
    }

    public boolean isWaitingShowToUser() {
        return waitingShowToUser;
    }

    public void setWaitingShowToUser(boolean waitingShowToUser) {
        this.waitingShowToUser = waitingShowToUser;
    }

    public interface UserVisibleCallback {
        void setWaitingShowToUser(boolean waitingShowToUser);

        boolean isWaitingShowToUser();

        boolean isVisibleToUser();

        void callSuperSetUserVisibleHint(boolean isVisibleToUser);

        void onVisibleToUserChanged(boolean isVisibleToUser, boolean invokeInResumeOrPause);
    }
}
