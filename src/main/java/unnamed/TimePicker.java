package unnamed;

import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.syrorix.pms.core.view.TimePickerDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * A start and an end time of today ("HH:mm"), both the current time at first (defaultTime). A
 * click on the start or end view (or pick), while enabled, opens TimePickerDialog; a picked time outside the
 * hours set by setRange is moved to the nearest end of it.
 */
public class TimePicker {
    public final String defaultTime;
    public final MutableLiveData<String> startTime = new MutableLiveData<>();
    public final MutableLiveData<String> endTime = new MutableLiveData<>();
    public int fromHour = 0;
    public int toHour = 23;
    public boolean enabled = true;
    public final FragmentActivity activity;

    public TimePicker(FragmentActivity activity, View startView, View endView) {
        this.activity = activity;
        defaultTime = new SimpleDateFormat("HH:mm", Locale.ROOT).format(new Date());
        startTime.setValue(defaultTime);
        endTime.setValue(defaultTime);
        if (startView != null) startView.setOnClickListener(v -> pick(true));
        if (endView != null) endView.setOnClickListener(v -> pick(false));
    }

    public void setRange(int fromHour, int toHour) {
        this.fromHour = fromHour;
        this.toHour = toHour;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public LiveData<String> getTime(boolean start) {
        return start ? startTime : endTime;
    }

    /** Opens the dialog for the start or the end time (a bound view's click calls this too). */
    public void pick(boolean start) {
        if (!enabled) return;
        MutableLiveData<String> target = start ? startTime : endTime;
        TimePickerDialog.getInstance(activity).setOnTimeSelectChangedListener((hour, minute) -> {
            if (hour < fromHour) {
                hour = fromHour;
                minute = 0;
            } else if (hour > toHour || (hour == toHour && minute > 0)) {
                hour = toHour;
                minute = 0;
            }
            target.setValue(String.format(Locale.ROOT, "%02d:%02d", hour, minute));
        }).show(target.getValue());
    }
}
