/*
 * Plays a camera stream in a web view and lets the user pick a past moment to play back. Two
 * sources call requestPlayback: a date-time picker limited to the last thirty days, and the page's
 * videoSpeedChanged callback. requestPlayback stops the current stream and queues a message for
 * PlaybackHandler. The handler asks PlaybackRepository for a playback stream, and ResultObserver
 * writes its URL, speed and start time into the arguments before loadUrl. cameraIp and streamIp
 * are shared by these steps and stop the stream in onDestroyView.
 */
package cn.com.syrorix.edu.ui.camera;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.syrorix.commontools.Resource;
import com.syrorix.commontools.helper.DateTimePickHelper;
import com.syrorix.commontools.ui.IProgressDialog;
import com.syrorix.commontools.util.ToastUtils;
import com.syrorix.drive.R;
import com.syrorix.edu.base.ui.webview.IWebViewFragment;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import unnamed.AppManager;
import unnamed.PlaybackInfo;
import unnamed.PlaybackRepository;

public class CameraVideoFragment extends IWebViewFragment {
    /**
     * Emits the chosen date-time through its LiveData; timeObserver turns each pick into a
     * playback request.
     */
    public DateTimePickHelper datePicker = new DateTimePickHelper(null, null, DateTimePickHelper.PickType.DATE_TIME);
    public String cameraIp;
    /**
     * Id of the stream to stop next; it starts from the arguments and is replaced by each
     * successful playback's streamId.
     */
    public String streamIp;
    /**
     * Formats the millisecond timestamp from videoSpeedChanged and parses the returned startTime,
     * both with this pattern.
     */
    public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
    public PlaybackHandler messageHandler = new PlaybackHandler();
    public ResultObserver resultObserver = new ResultObserver();
    public IProgressDialog progressDialog;
    public boolean playbackSupported;

    /**
     * ':00' is appended so a value ending in minutes fills the seconds field of dateFormat's
     * pattern; a date pick sends no speed.
     */
    public Observer<String> timeObserver = time ->
            requestPlayback(time + ":00", null);

    @Override
    public void jsCallback(String msg, String... args) {
        super.jsCallback(msg, args);
        // Expects args[0] as epoch milliseconds and args[1] as the speed; fewer than two args are
        // ignored, and a non-numeric timestamp throws NumberFormatException.
        if ("videoSpeedChanged".equals(msg) && args.length >= 2) {
            String timestampString = args[0];
            String speed = args[1];
            String time = dateFormat.format(Long.parseLong(timestampString));
            requestPlayback(time, speed);
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Activity activity = getActivity();
        if (activity != null) {
            View view = activity.findViewById(R.id.include_toolbar);
            if (view != null) {
                // Landscape hides the activity's toolbar; any other orientation shows it again.
                if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    view.setVisibility(View.GONE);
                } else {
                    view.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        if (playbackSupported) {
            inflater.inflate(com.syrorix.edu.im.R.menu.menu_history, menu);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        datePicker.setDefaultSelectedSkipHoliday(false);
        Calendar calendar = Calendar.getInstance();
        // Max date is today at 23:59; subtracting 30 days from the same calendar gives the
        // minimum, so picks span from 30 days back to the end of today.
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        datePicker.setMaxDate(calendar.getTime());
        calendar.add(Calendar.DAY_OF_YEAR, -30);
        datePicker.setMinDate(calendar.getTime());
        datePicker.getLiveData().observe(getViewLifecycleOwner(), timeObserver);
        Bundle bundle = getArguments();
        // Missing arguments leave cameraIp null, which turns requestPlayback and the stream stop
        // in onDestroyView into no-ops.
        if (bundle != null) {
            cameraIp = bundle.getString("extra_camera_ip");
            streamIp = bundle.getString("extra_stream_ip");
            playbackSupported = bundle.getBoolean("extra_playback_support");
        }
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // setBackgroundResource on the next line replaces this background, so the view ends up
        // black.
        mWebView.setBackgroundColor(ContextCompat.getColor(inflater.getContext(), android.R.color.transparent));
        mWebView.setBackgroundResource(R.color.colorBlack);
        return view;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops any queued playback request, so the handler does not fire after the view is gone.
        messageHandler.removeMessages(1);
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        mWebView.clearCache(true);
        if (cameraIp != null) {
            PlaybackRepository.INSTANCE.stopStream(AppManager.INSTANCE.getSession(), cameraIp, streamIp);
        }
        PlaybackRepository.INSTANCE.release();
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == com.syrorix.edu.im.R.id.menu_history) {
            datePicker.dateClicked(getActivity());
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * time must match dateFormat's pattern and speed may be null; nothing happens without a camera
     * or an attached activity.
     */
    public final void requestPlayback(String time, String speed) {
        FragmentActivity ctx = getActivity();
        if (cameraIp != null && ctx != null) {
            // The current stream is stopped before a new one is asked for. The request follows
            // 1000 ms later. Earlier queued requests are removed, so only the latest call
            // triggers a request.
            PlaybackRepository.INSTANCE.stopStream(AppManager.INSTANCE.getSession(), cameraIp, streamIp);
            messageHandler.removeMessages(1);
            // obj carries [time, speed] for handleMessage; what 1 is the only message type, and
            // onDestroyView clears it too.
            Message msg = Message.obtain();
            msg.what = 1;
            msg.obj = new String[]{time, speed};
            messageHandler.sendMessageDelayed(msg, 1000);
        }
    }

    public class PlaybackHandler extends Handler {

        PlaybackHandler() {
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                String[] paras = (String[]) msg.obj;
                LiveData<Resource<PlaybackInfo>> liveData = PlaybackRepository.INSTANCE.getPlaybackStream(AppManager.INSTANCE.getSession(), cameraIp, paras[0], paras[1]);
                // Without an activity the request still runs but no dialog appears; with one, the
                // dialog is created once and reused.
                if (getActivity() != null) {
                    if (progressDialog == null) {
                        progressDialog = new IProgressDialog(getActivity(), "加载中...");
                    }
                    progressDialog.show();
                }
                liveData.observe(CameraVideoFragment.this, resultObserver);
            }
        }
    }

    public class ResultObserver implements Observer<Resource<PlaybackInfo>> {
        @Override
        public void onChanged(@Nullable Resource<PlaybackInfo> resource) {
            // Only a finished resource is handled; intermediate states leave the dialog showing.
            if (resource.isEnd()) {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                if (resource.isOk() && resource.getData() != null) {
                    String url = resource.getData().stream;
                    if (!TextUtils.isEmpty(url)) {
                        // The new streamId replaces streamIp, so the next stopStream targets this
                        // playback.
                        streamIp = resource.getData().streamId;
                        Bundle bundle = getArguments();
                        if (bundle != null) {
                            bundle.putString("extra_data", url);
                            bundle.putString("extra_playback_speed", resource.getData().speed);
                            String timeString = resource.getData().startTime;
                            if (timeString != null) {
                                try {
                                    // startTime is stored as epoch milliseconds; a value that
                                    // fails to parse is logged and the start time is left out.
                                    Date date = dateFormat.parse(timeString);
                                    if (date != null) {
                                        bundle.putLong("extra_playback_start_time", date.getTime());
                                    }
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        loadUrl();
                        return;
                    }
                }
                // Reached by a failed result or an empty URL; shows the server's message, or a
                // fixed fallback text when it is empty.
                ToastUtils.show(getActivity(), TextUtils.isEmpty(resource.message) ? "无法播放历史视频" : resource.message);
            }
        }
    }
}
