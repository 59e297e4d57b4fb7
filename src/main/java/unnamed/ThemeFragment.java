/*
 * Shows the frame overlays as a five-column grid and applies the tapped one to the host
 * AnimationActivity1. initViews builds a fixed list of 24 Frame entries, then creates the
 * ThemeAdapter with that list and this fragment as its listener. A selection passes the frame's
 * drawable id to setFrame, or 0 for the first entry, and then asks the adapter to refresh.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import selnetro.videomaker.photovideomakerwithsong.R;
import selnetro.videomaker.photovideomakerwithsong.activity.AnimationActivity1;
import selnetro.videomaker.photovideomakerwithsong.helper.MyApplication;

@SuppressLint({"ValidFragment"})
public class ThemeFragment extends BaseFragment implements ThemeAdapter.Listener {

    private RecyclerView themeList;
    private ThemeAdapter themeAdapter;
    private AnimationActivity1 activity;

    private MyApplication app;
    // Public list in grid order; the index passed to onItemSelected is an index into it.
    public ArrayList<Frame> frames;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.layout_gif, viewGroup, false);
        app = MyApplication.getInstance();
        initViews(view);
        this.activity = (AnimationActivity1) getActivity();

        return view;
    }

    private void initViews(View view) {
        themeList = view.findViewById(R.id.rvTheme);
        themeList.setLayoutManager(new GridLayoutManager(getActivity(), 5));
        themeList.setItemAnimator(new DefaultItemAnimator());
        loadFrames();
        bindAdapter();
    }

    private void loadFrames() {
        // Rebuilt each time the view is created. Display names repeat, for example Garland, Wood
        // and Balloon, so entries are told apart only by position. Both drawable arguments are the
        // same resource in each entry.
        this.frames = new ArrayList<>();
        // This entry's resource is never applied, because onItemSelected sends 0 for position 0.
        frames.add(new Frame(1, R.drawable.frame_none_selected, R.drawable.frame_none_selected, "None"));
        frames.add(new Frame(1, R.drawable.frm8, R.drawable.frm8, "Graffiti"));
        frames.add(new Frame(1, R.drawable.frm6, R.drawable.frm6, "Garland"));
        frames.add(new Frame(1, R.drawable.frm25, R.drawable.frm25, "Ice Cream"));
        frames.add(new Frame(1, R.drawable.frm22, R.drawable.frm22, "Garland"));
        frames.add(new Frame(1, R.drawable.frm18, R.drawable.frm18, "Box"));
        frames.add(new Frame(1, R.drawable.frm19, R.drawable.frm19, "Camera"));
        frames.add(new Frame(1, R.drawable.frm12, R.drawable.frm12, "Ribbon"));
        frames.add(new Frame(1, R.drawable.frm14, R.drawable.frm14, "Stamp"));
        frames.add(new Frame(1, R.drawable.frm15, R.drawable.frm15, "Wood"));
        frames.add(new Frame(1, R.drawable.frm16, R.drawable.frm16, "Wood"));
        frames.add(new Frame(1, R.drawable.frm17, R.drawable.frm17, "Balloon"));
        frames.add(new Frame(1, R.drawable.frm20, R.drawable.frm20, "Classical"));
        frames.add(new Frame(1, R.drawable.frm21, R.drawable.frm21, "Deer"));
        frames.add(new Frame(1, R.drawable.frm23, R.drawable.frm23, "Balloon"));

        frames.add(new Frame(1, R.drawable.frm1, R.drawable.frm1, "Balloon"));
        frames.add(new Frame(1, R.drawable.frm2, R.drawable.frm2, "Box"));
        frames.add(new Frame(1, R.drawable.frm3, R.drawable.frm3, "Camera"));
        frames.add(new Frame(1, R.drawable.frm4, R.drawable.frm4, "Classical"));
        frames.add(new Frame(1, R.drawable.frm5, R.drawable.frm5, "Deer"));
        frames.add(new Frame(1, R.drawable.frm7, R.drawable.frm7, "Balloon"));
        frames.add(new Frame(1, R.drawable.frm9, R.drawable.frm9, "Ice Cream"));
        frames.add(new Frame(1, R.drawable.frm10, R.drawable.frm10, "Paper"));
        frames.add(new Frame(1, R.drawable.frm11, R.drawable.frm11, "Pink"));
    }

    private void bindAdapter() {
        // Created after loadFrames, because the adapter is given the list built there.
        themeAdapter = new ThemeAdapter(getActivity(), this.frames, this);
        themeList.setAdapter(themeAdapter);
    }

    @Override
    public void onItemSelected(int position) {
        // For example, tapping position 3 sends the id of frm25, while position 0 sends 0 whatever
        // its drawable is.
        int frameRes = position == 0 ? 0 : frames.get(position).getFrameResId();
        activity.setFrame(frameRes);
        // refresh is called only after the activity has received the new frame.
        themeAdapter.refresh();
    }
}
