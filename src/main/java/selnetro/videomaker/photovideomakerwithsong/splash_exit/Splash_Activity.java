/*
 * The launcher screen, with two buttons: one starts image selection and the other opens the list
 * of made videos. It also holds the single static ad configuration that other screens can read.
 */
package selnetro.videomaker.photovideomakerwithsong.splash_exit;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import selnetro.videomaker.photovideomakerwithsong.R;
import selnetro.videomaker.photovideomakerwithsong.activity.ImageSelectionActivity;
import selnetro.videomaker.photovideomakerwithsong.activity.MyCreation;

import unnamed.BaseActivity;

/**
 * The launcher: make a video from photos, or see the videos made so far.
 */
public class Splash_Activity extends BaseActivity implements View.OnClickListener {

    /**
     * One shared AdConfig for the whole process, holding AdConfig's defaults until code changes it
     * through its setter.
     */
    public static AdConfig config = new AdConfig();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        findViewById(R.id.btnCreateVideo).setOnClickListener(this);
        findViewById(R.id.btnMyCreation).setOnClickListener(this);
    }

    public void onClick(View view) {
        // Any other click, which here means btnMyCreation, opens MyCreation.
        if (view.getId() == R.id.btnCreateVideo) {
            startActivity(new Intent(this, ImageSelectionActivity.class));
        } else {
            startActivity(new Intent(this, MyCreation.class));
        }
    }
}
