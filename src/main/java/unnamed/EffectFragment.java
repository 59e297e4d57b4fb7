/*
 * Inflates the effect tab and fills a five-column grid with a ColorAdapter that receives the host
 * activity for both constructor arguments. The MyApplication singleton is fetched before the views
 * are set up.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import selnetro.videomaker.photovideomakerwithsong.R;
import selnetro.videomaker.photovideomakerwithsong.helper.MyApplication;

public class EffectFragment extends BaseFragment {
    private RecyclerView colorList;
    private MyApplication app;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.layout_effect, viewGroup, false);
        app = MyApplication.getInstance();
        initViews(view);
        return view;
    }

    private void initViews(View view) {
        colorList = view.findViewById(R.id.colors);
        colorList.setLayoutManager(new GridLayoutManager(getActivity(), 5));
        // Made visible here, whatever visibility the layout declares.
        colorList.setVisibility(View.VISIBLE);
        colorList.setAdapter(new ColorAdapter(getActivity(), getActivity()));
    }
}
