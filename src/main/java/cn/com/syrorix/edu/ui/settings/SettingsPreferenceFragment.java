/*
 * Shows a preference screen whose XML resource id comes from the host intent's EXTRA_UID extra. It
 * then attaches behaviour to the keys it finds: a cache-clean action, a master reminder switch, an
 * audio switch and a ringtone picker. The preferences field is set in onViewCreated, and both
 * getRingtoneUri and onActivityResult read it, so neither may run earlier. The picked ringtone is
 * written to the default shared preferences and shown as that entry's summary. The switch and
 * ringtone wiring happen only when the master reminder switch exists.
 */
package cn.com.syrorix.edu.ui.settings;

import cn.com.syrorix.edu.R;
import com.syrorix.commontools.util.ToastUtils;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceGroup;
import androidx.preference.PreferenceManager;
import androidx.preference.PreferenceScreen;
import androidx.preference.SwitchPreference;

import unnamed.AppManager;
import unnamed.BackgroundFlushTask;
import com.syrorix.commontools.util.ToastUtils;

public class SettingsPreferenceFragment extends PreferenceFragmentCompat {
    public PreferenceScreen ringtonePreference;
    public SharedPreferences preferences;

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        // The launcher must put a preference XML resource id in EXTRA_UID; the default is 0.
        setPreferencesFromResource(getActivity().getIntent().getIntExtra(Intent.EXTRA_UID,0), rootKey);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setDivider(new ColorDrawable(ContextCompat.getColor(getContext(),R.color.preference_divider)));
        // The height is in pixels.
        setDividerHeight(2);
        // Must be assigned before getRingtoneUri is called further down.
        preferences= PreferenceManager.getDefaultSharedPreferences(getContext());
        Preference preference=findPreference(getString(R.string.preference_common_clean_cache));
        if(preference!=null){
            // The success toast appears at once, without waiting for the background flush to
            // finish.
            preference.setOnPreferenceClickListener((p)->{
                AppManager.INSTANCE.stopServices();
                new BackgroundFlushTask().execute(new Void[0]);
                ToastUtils.show(getContext(),getString(R.string.clean_cache_success));
                return true;
            });
        }
        SwitchPreference switchPreference=findPreference(getString(R.string.preference_message_remind));
        if(switchPreference!=null){
            // These two groups are found by literal keys, and the listener uses both without null
            // checks.
            PreferenceGroup remindDetailGroup=findPreference("preference_message_remind_detail");
            PreferenceGroup remindNotifyGroup=findPreference("preference_message_remind_notify");
            // enable or disable both remind groups and all their children together
            switchPreference.setOnPreferenceChangeListener((p,o)->{
                // The new switch value arrives here before it is saved; returning true lets it be
                // saved.
                Boolean enabled=(Boolean) o;
                remindDetailGroup.setEnabled(enabled);
                remindNotifyGroup.setEnabled(enabled);
                int count=remindDetailGroup.getPreferenceCount();
                // Each child is also set explicitly, on top of the group itself.
                for(int i=0;i<count;i++){
                    remindDetailGroup.getPreference(i).setEnabled(enabled);
                }
                count=remindNotifyGroup.getPreferenceCount();
                for(int i=0;i<count;i++){
                    remindNotifyGroup.getPreference(i).setEnabled(enabled);
                }
                return true;
            });
            // The variable is reused for the audio switch, which is assumed to exist whenever the
            // master switch does.
            switchPreference=findPreference(getString(R.string.preference_message_remind_audio));
            ringtonePreference=findPreference(getString(R.string.preference_message_remind_audio_name));
            switchPreference.setOnPreferenceChangeListener((p, o)->{
                // The ringtone entry is enabled only while the audio switch is on.
                ringtonePreference.setEnabled((Boolean) o);
                return true;
            });
            ringtonePreference.setOnPreferenceClickListener((p)->{
                Intent intent = new Intent(RingtoneManager.ACTION_RINGTONE_PICKER);
                intent.putExtra(RingtoneManager.EXTRA_RINGTONE_TYPE, RingtoneManager.TYPE_NOTIFICATION);
                intent.putExtra(RingtoneManager.EXTRA_RINGTONE_TITLE, getString(R.string.settings_remind_audio_select));
                // Passing the current URI preselects the current sound in the picker.
                intent.putExtra(RingtoneManager.EXTRA_RINGTONE_EXISTING_URI, getRingtoneUri());
                // Request code 0 matches the check in onActivityResult.
                startActivityForResult(intent, 0);
                return true;
            });
            Ringtone ringtone = RingtoneManager.getRingtone(getContext(), getRingtoneUri());
            // The summary shows the current sound's title, or nothing if no ringtone can be
            // resolved.
            ringtonePreference.setSummary(ringtone != null ? ringtone.getTitle(getContext()) : null);
        }
    }

    public final Uri getRingtoneUri() {
        // Reads the ringtone key; if nothing is stored, it falls back to the system default
        // notification sound.
        String uriString=preferences.getString(getString(R.string.preference_message_remind_audio_name),null);
        return uriString!= null ? Uri.parse(uriString) : RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker leaves the stored value and the summary unchanged.
        if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
            Uri uri = data.getParcelableExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI);
            SharedPreferences.Editor editor=preferences.edit();
            // A null pick is stored as an empty string; apply saves it asynchronously.
            editor.putString(getString(R.string.preference_message_remind_audio_name),uri != null ? uri.toString() : "").apply();
            Ringtone ringtone = RingtoneManager.getRingtone(getContext(), uri);
            // Refreshes the summary so it shows the newly picked sound.
            ringtonePreference.setSummary(ringtone != null ? ringtone.getTitle(getContext()) : null);
        }
    }
}
