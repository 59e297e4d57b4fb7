package selnetro.videomaker.photovideomakerwithsong.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.Collections;

import selnetro.videomaker.photovideomakerwithsong.R;

import unnamed.AdHelper;
import unnamed.AppPaths;
import unnamed.BaseActivity;
import unnamed.VideoAdapter;
import unnamed.VideoRepository;

public class MyCreation extends BaseActivity implements VideoAdapter.Listener
{

    private TextView noVideoText;
    private RecyclerView videoList;
    private ImageView backButton;
    private FrameLayout adContainer;

    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_creation);
        adContainer = findViewById(R.id.adMobView);
        AdHelper.loadBanner(this, adContainer);
        setupViews();
    }

    private void setupViews() {
        backButton = findViewById(R.id.icBack);
        backButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                finish();
            }
        });
        noVideoText = findViewById(R.id.txtNoVideo);
        videoList = findViewById(R.id.rv_videolist);
        requestStoragePermission();
        // Sorting and then reversing puts the paths in descending natural order. For example, a,
        // c, b becomes c, b, a.
        Collections.sort(VideoRepository.videos);
        Collections.reverse(VideoRepository.videos);
        if (VideoRepository.videos.size() <= 0) {
            noVideoText.setVisibility(View.VISIBLE);
            videoList.setVisibility(View.GONE);
        } else {
            Log.e("size", "" + VideoRepository.videos.size());

            noVideoText.setVisibility(View.GONE);
            videoList.setVisibility(View.VISIBLE);
        }

        videoList.setLayoutManager(new GridLayoutManager(getApplicationContext(), 1));
        videoList.setAdapter(new VideoAdapter(this, VideoRepository.videos, this));
    }

    private void requestStoragePermission() {
        // Below API 23, permissions are granted at install, so the scan runs directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                loadVideos();
            } else if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 5);
            }
        } else {
            loadVideos();
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    public void onRequestPermissionsResult(int reqCode, String[] permissions, int[] grants) {
        if (reqCode == 5) {
            // On denial the request is repeated only while the system would still show it, so
            // "don't ask again" ends it.
            if (grants[0] == PackageManager.PERMISSION_GRANTED) {
                // Rerunning setupViews scans, sorts and binds a new adapter now that the folder
                // can be read.
                setupViews();
            } else if (shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 5);
            }
        }
    }

    private void loadVideos() {
        // The shared list is cleared first so repeated scans do not add the same files twice.
        VideoRepository.videos.clear();
        VideoRepository.scan(new File(AppPaths.folder.getAbsolutePath()));
    }

    @Override
    public void onVideoClick(int pos) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try {
                StrictMode.class.getMethod("disableDeathOnFileUriExposure").invoke(null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(new File(VideoRepository.videos.get(pos))), "video/*");
        startActivity(intent);
    }
}
