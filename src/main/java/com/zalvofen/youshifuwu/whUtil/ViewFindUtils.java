/*
 * Finds child views by id, optionally caching them. hold keeps a SparseArray in the parent view's
 * tag and fills it on each first lookup, so repeated calls on the same parent skip findViewById.
 */
package com.zalvofen.youshifuwu.whUtil;

import android.util.SparseArray;
import android.view.View;

public class ViewFindUtils {
    //直接查找子控件
    public static <T extends View> T find(View view, int id) {
        // T is inferred from the assignment, so a mismatched type fails at the caller with
        // ClassCastException.
        return view.findViewById(id);
    }

    //查找子控件，并缓存在view的tag中的SparseArray里，下次直接取缓存
    public static <T extends View> T hold(View view, int id) {
        // Expects the tag to be unset or a SparseArray set here; any other tag object makes this
        // cast throw ClassCastException.
        SparseArray viewHolder = (SparseArray) view.getTag();
        if (viewHolder == null) {
            viewHolder = new SparseArray();
            view.setTag(viewHolder);
        }
        View childView = (View) viewHolder.get(id);
        // A missing id is searched again on every call, because the stored null reads back as
        // null.
        if (childView == null) {
            childView = view.findViewById(id);
            viewHolder.put(id, childView);
        }
        // Unchecked cast: a wrong T only fails later, where the caller uses the result.
        return (T) childView;
    }
}
