/*
 * Inflates the animation tab and shows an AnimationAdapter, built on the host activity, in a grid
 * with default item animations. The host is cast to AnimationActivity1 only after the views are
 * set up. Any other host type throws a ClassCastException while the view is being created.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import selnetro.videomaker.photovideomakerwithsong.R;
import selnetro.videomaker.photovideomakerwithsong.activity.AnimationActivity1;

public class AnimationFragment extends BaseFragment {

    private  RecyclerView animationList;
    private AnimationAdapter animationAdapter;
    private AnimationActivity1 activity;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.layout_animation, viewGroup, false);
        initViews(view);
        this.activity = (AnimationActivity1) getActivity();
        return view;
    }

    private void initViews(View view) {
        animationList = view.findViewById(R.id.rvAnimation);
        animationAdapter = new AnimationAdapter(getActivity());
        // A span count of 4 puts four items in each row, and the grid scrolls vertically, which is
        // GridLayoutManager's default.
        animationList.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        animationList.setItemAnimator(new DefaultItemAnimator());
        animationList.setAdapter(animationAdapter);
    }

}
