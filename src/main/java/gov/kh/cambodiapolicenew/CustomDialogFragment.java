package gov.kh.cambodiapolicenew;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Lint is suppressed because the constructor takes arguments; a fragment recreated by the system
 * uses the no-arg constructor and takes the ids back from its arguments.
 */
@SuppressLint("ValidFragment")
public class CustomDialogFragment extends DialogFragment {
    Typeface  khmeroscontent;
    private int img_id;
    private int text_id;
    public CustomDialogFragment() {
    }
    public CustomDialogFragment(Context context, int img_id, int text_id) {
        this.img_id = img_id;
        this.text_id = text_id;
        Bundle args = new Bundle();
        args.putInt("img_id", img_id);
        args.putInt("text_id", text_id);
        setArguments(args);
        String fontPath = "fonts/KhmerOScontent.ttf";
        // The font is loaded when the fragment is built, so the context must be usable then.
        khmeroscontent = Typeface.createFromAsset(context.getAssets(), fontPath);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout must contain imgLogo and text_logo or the calls below get null views.
        View view = inflater.inflate(R.layout.activity_fullscreen, container);
        if (khmeroscontent == null) {
            // recreated by the system
            img_id = getArguments().getInt("img_id");
            text_id = getArguments().getInt("text_id");
            khmeroscontent = Typeface.createFromAsset(getActivity().getAssets(), "fonts/KhmerOScontent.ttf");
        }
        ImageView img = (ImageView) view.findViewById(R.id.imgLogo);
        TextView text = (TextView) view.findViewById(R.id.text_logo);
        text.setTypeface(khmeroscontent);
        img.setImageResource(this.img_id);
        // text_id is a string resource id, not literal text.
        text.setText(this.text_id);
        return view;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // request a window without the title
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The handler is bound to the creating thread's looper, normally the main thread.
        Handler handler=new Handler();
        Runnable r=new Runnable() {
            @Override
            public void run() {
                // Allowed after the user has left the activity and its state is saved.
                CustomDialogFragment.this.dismissAllowingStateLoss();
            }
        };
        // close the dialog automatically after five seconds
        handler.postDelayed(r, 5000);

        return dialog;
    }
}
