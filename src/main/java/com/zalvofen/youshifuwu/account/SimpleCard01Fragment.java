/*
 * Shows a single card with a title, using the fr_simple_card_01 layout. getInstance saves the
 * title in the arguments bundle, and onCreate reads it back before onCreateView displays it. The
 * callback is held in a static field shared by all instances, so every instance reports its
 * inflated view to the callback from the latest getInstance call.
 */
package com.zalvofen.youshifuwu.account;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.zalvofen.youshifuwu.R;

public class SimpleCard01Fragment extends Fragment {
    private String mTitle;
    private static CallBack dialogControlThis;

    public static SimpleCard01Fragment getInstance(String title, CallBack dialogControl) {
        dialogControlThis = dialogControl;
        SimpleCard01Fragment sf = new SimpleCard01Fragment();
        Bundle args = new Bundle(); // 标题存入参数, 重建后仍在
        args.putString("title", title);
        sf.setArguments(args);
        return sf;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If there are no arguments, the title is null and the TextView shows it empty.
        mTitle = getArguments() == null ? null : getArguments().getString("title");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fr_simple_card_01,null);
        TextView title = (TextView) view.findViewById(R.id.card_title_tv);
        title.setText(mTitle);
        // The finished view is handed to the shared callback before being returned, so the caller
        // can wire it up.
        dialogControlThis.onCreateViewNotice(view);
        return view;
    }

    public interface CallBack{
        void onCreateViewNotice(View view);
    }
}
