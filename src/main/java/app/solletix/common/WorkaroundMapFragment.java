/*
 * Lays a transparent overlay over the whole map view and calls one registered callback when a
 * touch goes down and again when it lifts. The overlay only watches: each event still goes on to
 * the normal FrameLayout dispatch. A caller creates the fragment with newInstance and registers
 * the callback with setListener. The overlay reads the listener field on every touch, so it can be
 * set before or after the view is built.
 */
package app.solletix.common;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.maps.SupportMapFragment;

public class WorkaroundMapFragment extends SupportMapFragment {
    private OnTouchListener mListener;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup parent, Bundle savedInstanceState) {
        View layout = super.onCreateView(inflater, parent,
                savedInstanceState);

        // Added after the map's own view, the overlay is the top child, so the parent offers each
        // touch to it first.
        TouchableWrapper frameLayout = new TouchableWrapper(getActivity());

        frameLayout.setBackgroundColor(
                getResources().getColor(android.R.color.transparent));
        ((ViewGroup) layout).addView(frameLayout,
                new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));


        return layout;
    }

    public static WorkaroundMapFragment newInstance() {
        Bundle args = new Bundle();
        WorkaroundMapFragment mapFragment = new WorkaroundMapFragment();
        mapFragment.setArguments(args);
        return mapFragment;
    }

    // Transparent overlay that reports touch down/up on the map to the listener
    public class TouchableWrapper extends FrameLayout {

        public TouchableWrapper(Context context) {
            super(context);
        }

        @Override
        public boolean dispatchTouchEvent(MotionEvent event) {
            // Down and up both call the same onTouch, so the listener cannot tell them apart;
            // moves and other actions pass through with no call.
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    try {
                        mListener.onTouch();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

                case MotionEvent.ACTION_UP:
                    try {
                        mListener.onTouch();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;
            }
            return super.dispatchTouchEvent(event);
        }
    }

    public void setListener(OnTouchListener listener) {
        mListener = listener;
    }

    public interface OnTouchListener {
        public abstract void onTouch();
    }
}
