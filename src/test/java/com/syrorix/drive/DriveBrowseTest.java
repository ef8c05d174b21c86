package com.syrorix.drive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import com.syrorix.commontools.ui.PlaceholderActivity;
import com.syrorix.databindingtools.SimpleFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * The drive's root screen loads the user's spaces (own, class, school); a space opens its folder
 * list, where a new folder is created on the backend and shown.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DriveBrowseTest extends DriveHost {

    @Test
    public void rootListsTheSpacesAndASpaceTakesANewFolder() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        SimpleFragment.start(host, "Drive", R.layout.layout_list_live_binding_swipe,
                com.syrorix.databindingtools.BR.viewModel, DriveMainListViewModel.class, new Bundle());
        PlaceholderActivity root = next(host, PlaceholderActivity.class);
        Fragment screen = root.getSupportFragmentManager().findFragmentById(PlaceholderActivity.CONTAINER_ID);
        DriveMainListViewModel spaces = ViewModelProviders.of(screen).get(DriveMainListViewModel.class);
        waitFor(() -> spaces.items.getValue() != null && !spaces.items.getValue().isEmpty());
        Map<String, DriveMainItemViewModel> byName = new HashMap<>();
        for (Object item : spaces.items.getValue()) {
            byName.put(((DriveMainItemViewModel) item).responseData.name, (DriveMainItemViewModel) item);
        }
        assertEquals(Set.of("Li Ming", "Grade 1 Class 1", "Sunrise Primary School"), byName.keySet());

        DriveMainItemViewModel classSpace = byName.get("Grade 1 Class 1");
        classSpace.setLifecycleOwner(screen);
        classSpace.onItemClicked(null);
        PlaceholderActivity folder = next(root, PlaceholderActivity.class);
        DriveListFragment list = (DriveListFragment) folder.getSupportFragmentManager().findFragmentById(PlaceholderActivity.CONTAINER_ID);
        list.driveListViewModel.createFolder("Lesson plans");
        waitFor(() -> shows(folder, "Lesson plans"));
        assertTrue(shows(folder, "Lesson plans"));
        assertTrue(store.first("drive", "name", "Lesson plans") != null);
    }
}
