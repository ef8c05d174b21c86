/*
 * Holds one gate machine row: the machine from the school list, whether it is selected, and the
 * time group given to it. select changes the flag and also reports to the listener. setSelected
 * and setTimeGroup only raise binding property changes.
 */
package cn.com.syrorix.edu.ui.settings.gate.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;

import com.syrorix.databindingtools.ViewModelObservable;

import unnamed.ObservableCallback;
import unnamed.SchoolInfo;
import unnamed.Timetable;

public class GateMachineItemViewModel extends ViewModelObservable  {
    public boolean selected;

    public final SchoolInfo machine;
    public Timetable timeGroup;

    /**
     * Receives the calls from select; when it is null, select only changes the flag.
     */
    public ObservableCallback listener;

    public void select(boolean selected) {
        setSelected(selected);
        if(this.listener != null) {
            this.listener.onValueChanged(this, selected);
        }
    }

    public GateMachineItemViewModel(@NonNull Application application, SchoolInfo machine, ObservableCallback callback) {
        super(application);
        this.machine = machine;
        this.listener = callback;
    }

    @Bindable
    public String getTimeGroupName() {
        return timeGroup != null ? timeGroup.name : null;
    }

    public Timetable getTimeGroup() {
        return timeGroup;
    }

    public String getAddress() {
        return machine.address;
    }

    @Bindable
    public boolean isSelected() {
        return selected;
    }

    public void setTimeGroup(Timetable timeGroup) {
        this.timeGroup = timeGroup;
        notifyPropertyChanged(14);
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
        notifyPropertyChanged(239);
    }
}
