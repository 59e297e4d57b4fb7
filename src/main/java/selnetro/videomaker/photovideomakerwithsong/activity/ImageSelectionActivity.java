/*
 * Lets the user pick photos for a video from three views: a three-column grid of albums, a
 * four-column grid of one album's images, and a horizontal strip of chosen images that can be
 * reordered by dragging. The selection itself lives in the shared MyApplication instance, so each
 * adapter click only updates the count label and refreshes the other adapters to keep all three
 * views in step. Done needs at least three images and opens AnimationActivity1 with request code
 * 112, behind an interstitial whose network is picked by Splash_Activity.config. When that
 * activity returns RESULT_OK, this one passes RESULT_OK back and finishes.
 */
package selnetro.videomaker.photovideomakerwithsong.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.File;

import selnetro.videomaker.photovideomakerwithsong.R;
import selnetro.videomaker.photovideomakerwithsong.helper.MyApplication;
import selnetro.videomaker.photovideomakerwithsong.splash_exit.Splash_Activity;
import selnetro.videomaker.photovideomakerwithsong.widget.EmptyRecyclerView;

import unnamed.AdMobInterstitial;
import unnamed.AdMobListener;
import unnamed.AdRequest;
import unnamed.AlbumAdapter;
import unnamed.AlbumItem;
import unnamed.AppPaths;
import unnamed.BaseActivity;
import unnamed.ImageAdapter;
import unnamed.ItemClickListener;
import unnamed.SelectedAdapter;

public class ImageSelectionActivity extends BaseActivity {



    private ProgressDialog progressDialog;
    private FirebaseAnalytics analytics;

    /**
     * Set in onCreate from the intent. When true, Done forwards the flag, the clear-style done
     * text is hidden, and back returns RESULT_OK while keeping the selection.
     */
    public boolean fromPreview = false;
    /**
     * Set in onPause and consumed in onResume, so the views are refreshed only on a return to this
     * screen and not on first start.
     */
    boolean wasPaused = false;
    private File tempFolder;
    /**
     * True while one album's image grid is shown. onBackPressed uses it to step back to the album
     * grid instead of leaving.
     */
    private boolean inImageAlbum = false;

    private RecyclerView albumList;
    private RecyclerView imageAlbumList;
    private EmptyRecyclerView selectedList;

    private AlbumAdapter albumAdapter;
    private ImageAdapter imageAdapter;
    private SelectedAdapter selectedAdapter;

    private View defaultPanel;
    private ImageView backButton;
    private ImageView doneButton;
    private TextView doneText;
    private TextView clearText;
    private LinearLayout albumContainer;
    private MyApplication app;

    private TextView imageCountText;
    private TextView titleText;


    @Override
    public View onCreateView(View parent, String name, Context context, AttributeSet attributeSet) {
        return super.onCreateView(parent, name, context, attributeSet);
    }

    @Override
    public View onCreateView(String name, Context context, AttributeSet attributeSet) {
        return super.onCreateView(name, context, attributeSet);
    }

    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_image_select);
        analytics = FirebaseAnalytics.getInstance(this);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Ads Loading Please Wait....");

        // The AdMob interstitial is created and starts loading at creation, so it may already be
        // loaded by the time Done is pressed.
        initAdMob(this);
        loadAdMobInterstitial();


        app = MyApplication.getInstance();
        createTempFolder();


        // Only the presence of the extra is checked; its value is ignored.
        fromPreview = getIntent().hasExtra("extra_from_preview");
        // Order matters: setupClickListeners also looks up the three RecyclerViews, the count
        // label and the other views, and setupRecyclerViews and setupAdapterListeners read those
        // fields. Swapping the calls would dereference null fields.
        setupClickListeners();
        setupRecyclerViews();
        setupAdapterListeners();
    }

    private void setupRecyclerViews() {
        titleText = findViewById(R.id.toolbar_title);

        albumAdapter = new AlbumAdapter(this);
        imageAdapter = new ImageAdapter(this);
        selectedAdapter = new SelectedAdapter(this);


        albumList.setLayoutManager(new GridLayoutManager(getApplicationContext(), 3));
        albumList.setItemAnimator(new DefaultItemAnimator());
        albumList.setAdapter(albumAdapter);


        imageAlbumList.setLayoutManager(new GridLayoutManager(getApplicationContext(), 4));
        imageAlbumList.setItemAnimator(new DefaultItemAnimator());
        imageAlbumList.setAdapter(imageAdapter);


        selectedList.setLayoutManager(new LinearLayoutManager(getApplicationContext(), RecyclerView.HORIZONTAL, false));
        selectedList.setItemAnimator(new DefaultItemAnimator());
        selectedList.setAdapter(selectedAdapter);
        // Dragging in the strip is handled by selectionTouchCallback, which reorders the selection
        // through selectedAdapter.moveItem.
        new ItemTouchHelper(selectionTouchCallback).attachToRecyclerView(selectedList);
        selectedList.setEmptyView(findViewById(R.id.list_empty));

        imageCountText.setText(String.valueOf(app.getSelectedList().size()));
    }

    private void setupClickListeners() {
        backButton = findViewById(R.id.icBack);
        backButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                onBackPressed();
            }
        });

        doneButton = findViewById(R.id.icDone);
        doneButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // "> 2" means at least three images; with zero to two selected, only a toast is
                // shown.
                if (app.getSelectedList().size() > 2) {

                    if (fromPreview) {

                        // The preview path passes the flag on and does not reset the position the
                        // way startVideoCreation does.
                        startActivityWithAd((new Intent(ImageSelectionActivity.this, AnimationActivity1.class).putExtra("extra_from_preview", fromPreview)), 112);


                    } else {

                        startVideoCreation();
                    }
                } else
                    Toast.makeText(getApplicationContext(), "Select more than 2 Images for create video", Toast.LENGTH_LONG).show();
            }
        });
        imageCountText = findViewById(R.id.tvImageCount);
        albumList = findViewById(R.id.rvAlbum);
        imageAlbumList = findViewById(R.id.rvImageAlbum);
        selectedList = findViewById(R.id.rvSelectedImagesList);
        defaultPanel = findViewById(R.id.default_home_screen_panel);
        clearText = findViewById(R.id.btnClear);
        doneText = findViewById(R.id.btnDone);
        albumContainer = findViewById(R.id.llrvAlbum);
    }


    private void createTempFolder() {
        if (!AppPaths.folder.exists()) {
            AppPaths.folder.mkdirs();
        }
        // The leading dot marks the folder as hidden on Unix-like file systems. mkdirs also
        // creates any missing parent folders.
        tempFolder = new File(AppPaths.folder, ".Temporary");
        if (!tempFolder.exists()) {
            tempFolder.mkdirs();
        }
    }
    private void setupAdapterListeners() {
        clearText.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                clearSelection();
            }
        });

        if (fromPreview) {
            doneText.setVisibility(View.GONE);
        } else {
            doneText.setVisibility(View.VISIBLE);
        }

        doneText.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                clearSelection();
            }
        });

        // Opening an album refreshes the image adapter before the grid is shown. The title is set
        // to the album item's path string.
        albumAdapter.setOnItemClickListener(new ItemClickListener<Object>() {
            public void onItemClick(View view, Object obj) {
                inImageAlbum = true;
                imageAdapter.refresh();
                showImageAlbum(((AlbumItem) obj).path);
            }
        });

        imageAdapter.setOnItemClickListener(new ItemClickListener<Object>() {
            public void onItemClick(View view, Object obj) {
                imageCountText.setText(String.valueOf(app.getSelectedList().size()));
                selectedAdapter.refresh();
                // The scroll runs 10 ms later, after the refresh has been posted, so it targets
                // the newly added last item rather than the old end of the strip.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        selectedList.smoothScrollToPosition(selectedAdapter.getCount() - 1);
                    }
                }, 10);
            }
        });
        // A click in the strip changes the selection, so the image grid is refreshed to match it.
        selectedAdapter.setOnItemClickListener(new ItemClickListener<Object>() {
            public void onItemClick(View view, Object obj) {
                imageCountText.setText(String.valueOf(app.getSelectedList().size()));
                imageAdapter.refresh();
            }
        });
    }

    private void showImageAlbum(String albumName) {
        albumContainer.setVisibility(View.GONE);
        imageAlbumList.setVisibility(View.VISIBLE);
        titleText.setText(albumName);
    }

    private void showAlbumSelector() {
        albumContainer.setVisibility(View.VISIBLE);
        imageAlbumList.setVisibility(View.GONE);
        titleText.setText(getResources().getString(R.string.select_photos));
    }


    public void onResume() {
        super.onResume();
        // On return after a pause, the count and both image adapters are reloaded from the shared
        // selection, which may have been changed while another screen was in front.
        if (wasPaused) {
            wasPaused = false;
            imageCountText.setText(String.valueOf(app.getSelectedList().size()));
            imageAdapter.refresh();
            selectedAdapter.refresh();
        }
    }

    public void onPause() {
        super.onPause();
        wasPaused = true;
    }

    ItemTouchHelper.Callback selectionTouchCallback = new ItemTouchHelper.Callback() {
        @Override
        public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
            if (actionState == ItemTouchHelper.ACTION_STATE_IDLE) {
                selectedAdapter.refresh();
            }
        }

        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
            // Accepts every move; the actual reordering is done in onMoved.
            return true;
        }

        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            // Only drag flags are set, in all four directions. Swipe is not enabled, which is why
            // onSwiped is empty.
            return ItemTouchHelper.Callback.makeFlag(ItemTouchHelper.ACTION_STATE_DRAG,
                    ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.START | ItemTouchHelper.END);
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        }

        @Override
        public void onMoved(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, int fromPos, RecyclerView.ViewHolder target, int toPos, int x, int y) {
            // Adapter positions are used so the move matches the adapter's current ordering.
            selectedAdapter.moveItem(viewHolder.getAdapterPosition(), target.getAdapterPosition());
            // Keeps the lowest position touched by any drag. For example, with minSelectedIndex 7,
            // a move from 5 to 2 sets it to min(7, min(5, 2)) = 2.
            MyApplication.minSelectedIndex = Math.min(MyApplication.minSelectedIndex, Math.min(fromPos, toPos));
            MyApplication.imagesChanged = true;
        }
    };


    private void startVideoCreation() {
        // The position is reset to 0 both through the setter and on the public field before the
        // video screen opens.
        app.setPosition(0);
        app.position = 0;
        startActivityWithAd((new Intent(this, AnimationActivity1.class)), 112);
    }

    public void onBackPressed() {
        // Back works in three steps: inside an album it returns to the album grid; from preview it
        // keeps the selection and reports RESULT_OK; otherwise it empties the selection, saves it,
        // and leaves.
        if (inImageAlbum) {
            showAlbumSelector();
            inImageAlbum = false;
        } else if (fromPreview) {
            setResult(RESULT_OK);
            finish();
        } else {
            MyApplication.selectedImages.clear();
            app.saveSelection(getApplicationContext());
            finish();
        }
    }

    private void clearSelection() {
        // Removes from the last index down so each removal does not shift the indices still to
        // visit. With three images, the indices removed are 2, 1 and 0.
        for (int i = app.getSelectedList().size() - 1; i >= 0; i--) {
            app.removeImageAt(i);
        }
        imageCountText.setText("0");
        selectedAdapter.refresh();
        imageAdapter.refresh();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from a request made with 112 closes this screen, passing the
        // result on to whoever opened it.
        if (resultCode == RESULT_OK && requestCode == 112) {
            setResult(RESULT_OK);
            finish();
        }
    }

    public void onDestroy() {
        super.onDestroy();

    }


    private AdMobInterstitial adMobInterstitial;
    private InterstitialAd interstitialAd;

    public void startActivityWithAd(Intent intent, int requestCode) {
        // With AdMob enabled, the activity starts at once and the interstitial is shown over it
        // only if an ad has already loaded. Otherwise the Facebook path delays the start until
        // that ad is closed or fails.
        if (Splash_Activity.config.getIsAdmobEnable() == 1) {
            if (intent != null) {
                startActivityForResult(intent, requestCode);
            }
            showAdMobInterstitial();
        } else {
            showFbInterstitial(intent, requestCode);
        }
    }


    private void initAdMob(Context activity) {
        adMobInterstitial = new AdMobInterstitial(activity);
        adMobInterstitial.setAdUnitId(Splash_Activity.config.getAdMobInter());
        adMobInterstitial.setAdListener(new AdMobListener() {
            @Override
            public void onAdClosed() {
                // Starts loading a new ad after each close, so the next showAdMobInterstitial call
                // can find one ready.
                loadAdMobInterstitial();
            }


            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);

            }

            @Override
            public void onAdLoaded() {

            }

            @Override
            public void onAdOpened() {
            }

        });
    }

    private void loadAdMobInterstitial() {
        if (adMobInterstitial != null) {
            // Skips the request when an ad is already loaded.
            if (!adMobInterstitial.isLoaded()) {
                adMobInterstitial.loadAd(new AdRequest.Builder().build());

            }
        }
    }

    private void showAdMobInterstitial() {
        if (adMobInterstitial != null) {
            // If no ad has loaded yet, nothing is shown; the target activity has already been
            // started by the caller.
            if (adMobInterstitial.isLoaded()) {
                adMobInterstitial.show();
            }
        }
    }

    private void showFbInterstitial(Intent intent, int requestCode) {
        // A new Facebook interstitial is built and loaded on every call, with the progress dialog
        // covering the wait.
        progressDialog.show();
        interstitialAd = new InterstitialAd(this, Splash_Activity.config.getFbInter());
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                Log.e("hello", "Interstitial ad displayed.");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback

                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }

                if (intent != null) {
                    // On this path the target activity starts only after the ad is closed.
                    startActivityForResult(intent, requestCode);
                }
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e("hello", "Interstitial ad failed to load: " + adError.getErrorMessage());

                // Ad error callback
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }

                // A failed load still starts the target activity, so the user is not left on this
                // screen.
                if (intent != null) {
                    startActivityForResult(intent, requestCode);
                }

                Bundle b = new Bundle();
                b.putString("adid", "" + Splash_Activity.config.getFbInter());
                analytics.logEvent("FbInterError", b);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
                Log.d("hello", "Interstitial ad is loaded and ready to be displayed!");
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }

                // The ad is shown as soon as it loads; closing it then triggers
                // onInterstitialDismissed, which starts the activity.
                interstitialAd.show();

                Bundle b = new Bundle();
                b.putString("adid", "" + Splash_Activity.config.getFbInter());
                analytics.logEvent("FbInterLoaded", b);
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
                Log.d("hello", "Interstitial ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
                Log.d("hello", "Interstitial ad impression logged!");
            }
        });
        interstitialAd.loadAd();

        // A loading event is logged for each attempt, alongside the loaded and error events logged
        // in the callbacks.
        Bundle b = new Bundle();
        b.putString("adid", "" + Splash_Activity.config.getFbInter());
        analytics.logEvent("FbInterLoading", b);
    }

}
