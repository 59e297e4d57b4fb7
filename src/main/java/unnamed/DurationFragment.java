/*
 * Lets the user set the slide duration in seconds for the host AnimationActivity1. The seek bar
 * sets it directly, except on step 6, which opens a dialog that accepts any value from 1 to 10.
 * Every accepted value goes through the same three steps in order: the activity's duration field,
 * then the MyApplication singleton, then applyDuration on the activity. The dialog's plus, minus
 * and OK handlers share the secondsInput field and the dialogSeconds counter. Each handler
 * re-reads the text through typedSeconds. A horizontal DurationAdapter list is set up next to the
 * seek bar.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

import selnetro.videomaker.photovideomakerwithsong.R;
import selnetro.videomaker.photovideomakerwithsong.activity.AnimationActivity1;
import selnetro.videomaker.photovideomakerwithsong.helper.MyApplication;

@SuppressLint({"ValidFragment"})
public class DurationFragment extends BaseFragment {
    private RecyclerView durationList;
    private DurationAdapter durationAdapter;
    private AnimationActivity1 activity;
    private DiscreteSeekBar durationSeekBar;
    // Holds the last step the seek bar reported, kept as a float so it can be assigned to the
    // activity's duration without a cast.
    float progress;
    private ImageView removeButton;
    private EditText secondsInput;
    private ImageView plusButton;
    // Working value for the dialog's plus and minus buttons; each press overwrites it with the
    // parsed text before stepping.
    float dialogSeconds;
    private TextView okButton;
    private MyApplication app;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.layout_duration, viewGroup, false);
        initViews(view);
        this.activity = (AnimationActivity1) getActivity();
        return view;
    }

    private void initViews(View view) {
        this.app = MyApplication.getInstance();

        durationList = view.findViewById(R.id.rvDuration);
        // A span count of 1 with horizontal orientation gives a single row that scrolls sideways.
        durationList.setLayoutManager(new GridLayoutManager(getActivity(), 1, LinearLayoutManager.HORIZONTAL, false));
        durationList.setItemAnimator(new DefaultItemAnimator());
        durationAdapter = new DurationAdapter(getActivity());
        durationList.setAdapter(durationAdapter);

        this.durationSeekBar = view.findViewById(R.id.durSeekBar);
        // This is set before the listener is attached below, so showing the saved duration neither
        // applies it again nor opens the dialog. The int cast truncates, so a saved 3.5 shows as
        // step 3.
        durationSeekBar.setProgress((int) ((AnimationActivity1) getActivity()).duration);

        this.durationSeekBar.setOnProgressChangeListener(new DiscreteSeekBar.OnProgressChangeListener() {
            @Override
            public void onProgressChanged(DiscreteSeekBar discreteSeekBar, int value, boolean fromUser) {
                progress = value;
                // Step 6 opens a dialog for a custom value instead of being applied as 6 seconds.
                // Every other step the user sets is applied directly as seconds. The dialog's own
                // setProgress is not, so a custom 3.5 stays 3.5.
                if (value == 6) {
                    ((AnimationActivity1) getActivity()).pausePreview();
                    // A new dialog is built each time step 6 is reached, and its views are fetched
                    // again into the fields, replacing those of any earlier dialog.
                    final Dialog dialog = new Dialog(getActivity());
                    // Must be requested before setContentView.
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.max_duration_dialog);
                    removeButton = dialog.findViewById(R.id.icRemove);
                    removeButton.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View view) {
                            // Each press re-reads the field, so typed edits are kept. The step of
                            // 1 has no bounds here; the range is checked only on OK. A field that
                            // holds no number is left as it is.
                            float typed = typedSeconds();
                            if (Float.isNaN(typed)) {
                                return;
                            }
                            dialogSeconds = typed;
                            dialogSeconds--;
                            // String.valueOf writes the float form, so a field holding 6 becomes
                            // 5.0.
                            secondsInput.setText(String.valueOf(dialogSeconds));
                        }
                    });
                    plusButton = dialog.findViewById(R.id.icPlus);
                    plusButton.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View view) {
                            float typed = typedSeconds();
                            if (Float.isNaN(typed)) {
                                return;
                            }
                            dialogSeconds = typed;
                            dialogSeconds++;
                            secondsInput.setText(String.valueOf(dialogSeconds));
                        }
                    });
                    secondsInput = dialog.findViewById(R.id.edSecond);
                    // Prefilled with the step that opened the dialog.
                    secondsInput.setText("6");
                    okButton = dialog.findViewById(R.id.txtOk);
                    okButton.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View view) {
                            // Accepts 1 to 10 seconds inclusive. For example, 10.5 or a field that
                            // holds no number shows the toast and leaves the dialog open.
                            float seconds = typedSeconds();
                            if (seconds <= 10.0f && seconds >= 1.0f) {
                                ((AnimationActivity1) getActivity()).duration = seconds;
                                app.setDuration(((AnimationActivity1) getActivity()).duration);
                                Log.i("print", "onClick: " + app.getDuration());
                                ((AnimationActivity1) getActivity()).applyDuration();
                                // Only values under 6 are put back on the bar, truncated. For
                                // example, 4.7 moves the bar to step 4 while the duration stays
                                // 4.7, and values from 6 to 10 leave the bar on step 6.
                                if (((AnimationActivity1) getActivity()).duration < 6.0f) {
                                    durationSeekBar.setProgress((int) ((AnimationActivity1) getActivity()).duration);
                                }
                                // Dismissed only on success, so an out-of-range entry can be
                                // corrected without reopening.
                                dialog.dismiss();
                            } else {
                                Toast.makeText(getActivity(), "Duration must be less than or equals to 10 second and more than or equals to 1 second!", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                    dialog.show();
                    WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
                    Window window = dialog.getWindow();
                    // Copying the window's current attributes first means only the width changes
                    // when they are set back.
                    layoutParams.copyFrom(window.getAttributes());
                    // Applied after show() so the dialog spans the full width.
                    layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                    window.setAttributes(layoutParams);
                } else if (fromUser) {
                    ((AnimationActivity1) getActivity()).duration = progress;
                    app.setDuration(((AnimationActivity1) getActivity()).duration);
                    ((AnimationActivity1) getActivity()).applyDuration();
                }
            }
            // Both touch callbacks are required by the listener interface and do nothing.
            @Override
            public void onStartTrackingTouch(DiscreteSeekBar discreteSeekBar) {

            }
            @Override
            public void onStopTrackingTouch(DiscreteSeekBar discreteSeekBar) {

            }
        });
    }

    /** The seconds typed in the dialog, or NaN when the field holds no number. */
    private float typedSeconds() {
        try {
            // An empty field or text such as abc throws NumberFormatException, which becomes NaN
            // here. NaN fails both bounds checks in the OK handler and is caught by the isNaN
            // tests in plus and minus.
            return Float.parseFloat(secondsInput.getText().toString());
        } catch (NumberFormatException e) {
            return Float.NaN;
        }
    }
}
