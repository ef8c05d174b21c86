/*
 * Resolves Android layout resources and root-view tags to the binding classes of the questionnaire
 * screens and list items, and resolves binding variable ids to their names. A layout resource id
 * is first turned into a local constant from 1 to 45 through INTERNAL_LAYOUT_ID_LOOKUP.
 * getDataBinder then switches on that constant, checks that the root view's tag is the exact
 * string expected for that layout, and constructs the matching binding. getLayoutId goes the other
 * way, from tag to resource id, and convertBrIdToString reads names by id. All tables are static,
 * filled once in static initializers and only read afterwards.
 */
package com.syrorix.questionnaire2;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.syrorix.questionnaire2.databinding.QuesFragmentCountListBindingImpl;
import com.syrorix.questionnaire2.databinding.QuesFragmentCreationInputAddressBindingImpl;
import com.syrorix.questionnaire2.databinding.QuesFragmentCreationInputBindingImpl;
import com.syrorix.questionnaire2.databinding.QuesFragmentCreationInputDateTimeBindingImpl;
import com.syrorix.questionnaire2.databinding.QuesFragmentCreationInputEditBindingImpl;
import com.syrorix.questionnaire2.databinding.QuesFragmentCreationInputFooterBindingImpl;
import com.syrorix.questionnaire2.databinding.QuesFragmentCreationInputHeaderBindingImpl;
import com.syrorix.questionnaire2.databinding.QuesFragmentCreationInputRatingBindingImpl;
import com.syrorix.questionnaire2.databinding.QuesFragmentCreationInputSelectionsBindingImpl;
import com.syrorix.questionnaire2.databinding.QuesFragmentCreationListBindingImpl;
import com.syrorix.questionnaire2.databinding.QuesFragmentCreationTypesBindingImpl;
import com.syrorix.questionnaire2.databinding.QuesFragmentPublishBindingImpl;
import com.syrorix.questionnaire2.databinding.QuesFragmentPublishDisplayBindingImpl;
import com.syrorix.questionnaire2.databinding.QuesLayoutCountTitleBindingImpl;
import com.syrorix.questionnaire2.databinding.QuesLayoutCreationButtonsBindingImpl;
import com.syrorix.questionnaire2.databinding.QuesListItemCountBoxBindingImpl;
import com.syrorix.questionnaire2.databinding.QuesListItemCountDateFilterBindingImpl;
import com.syrorix.questionnaire2.databinding.QuesListItemCountDetailBindingImpl;
import com.syrorix.questionnaire2.databinding.QuesListItemCountHeaderBindingImpl;
import com.syrorix.questionnaire2.databinding.QuesListItemCountOptionBindingImpl;
import com.syrorix.questionnaire2.databinding.QuesListItemCountRadioBindingImpl;
import com.syrorix.questionnaire2.databinding.QuesListItemCountSimpleBindingImpl;
import com.syrorix.questionnaire2.databinding.QuesListItemCreationInputSelectionBindingImpl;
import com.syrorix.questionnaire2.databinding.QuesListItemCreationTypeBindingImpl;
import com.syrorix.questionnaire2.databinding.QuesListItemFormBindingImpl;
import com.syrorix.questionnaire2.databinding.QuesListItemInputBoxBindingImpl;
import com.syrorix.questionnaire2.databinding.QuesListItemInputButtonBindingImpl;
import com.syrorix.questionnaire2.databinding.QuesListItemInputClickableBindingImpl;
import com.syrorix.questionnaire2.databinding.QuesListItemInputClickableCreationViewBindingImpl;
import com.syrorix.questionnaire2.databinding.QuesListItemInputDatetimeBindingImpl;
import com.syrorix.questionnaire2.databinding.QuesListItemInputDatetimeCreationViewBindingImpl;
import com.syrorix.questionnaire2.databinding.QuesListItemInputDropdownBindingImpl;
import com.syrorix.questionnaire2.databinding.QuesListItemInputEditBindingImpl;
import com.syrorix.questionnaire2.databinding.QuesListItemInputEditCreationViewBindingImpl;
import com.syrorix.questionnaire2.databinding.QuesListItemInputLocationBindingImpl;
import com.syrorix.questionnaire2.databinding.QuesListItemInputLocationCreationViewBindingImpl;
import com.syrorix.questionnaire2.databinding.QuesListItemInputRadioBindingImpl;
import com.syrorix.questionnaire2.databinding.QuesListItemInputRatingBindingImpl;
import com.syrorix.questionnaire2.databinding.QuesListItemInputRatingCreationViewBindingImpl;
import com.syrorix.questionnaire2.databinding.QuesListItemListFooterBindingImpl;
import com.syrorix.questionnaire2.databinding.QuesListItemListHeaderBindingImpl;
import com.syrorix.questionnaire2.databinding.QuesListItemListQuestionAddBindingImpl;
import com.syrorix.questionnaire2.databinding.QuesListItemListQuestionBindingImpl;
import com.syrorix.questionnaire2.databinding.QuesListItemMyFormBindingImpl;
import com.syrorix.questionnaire2.databinding.QuesListItemRatingBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Each override answers only for this module's own layouts and ids; any id it does not hold yields
 * null or 0 rather than an exception, and collectDependencies names the further mappers the data
 * binding library can consult.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1, not 0, because SparseIntArray.get returns 0 for a key it lacks, and
   * getDataBinder reads 0 as "not a layout of this module". The 45 constants are consecutive and
   * follow the alphabetical order of the layout names. Each one must also be put in the static
   * block below, have a case in getDataBinder and have a tag in InnerLayoutIdLookup, or that
   * layout cannot be bound here.
   */
  public static final int LAYOUT_QUESFRAGMENTCOUNTLIST = 1;

  public static final int LAYOUT_QUESFRAGMENTCREATIONINPUT = 2;

  public static final int LAYOUT_QUESFRAGMENTCREATIONINPUTADDRESS = 3;

  public static final int LAYOUT_QUESFRAGMENTCREATIONINPUTDATETIME = 4;

  public static final int LAYOUT_QUESFRAGMENTCREATIONINPUTEDIT = 5;

  public static final int LAYOUT_QUESFRAGMENTCREATIONINPUTFOOTER = 6;

  public static final int LAYOUT_QUESFRAGMENTCREATIONINPUTHEADER = 7;

  public static final int LAYOUT_QUESFRAGMENTCREATIONINPUTRATING = 8;

  public static final int LAYOUT_QUESFRAGMENTCREATIONINPUTSELECTIONS = 9;

  public static final int LAYOUT_QUESFRAGMENTCREATIONLIST = 10;

  public static final int LAYOUT_QUESFRAGMENTCREATIONTYPES = 11;

  public static final int LAYOUT_QUESFRAGMENTPUBLISH = 12;

  public static final int LAYOUT_QUESFRAGMENTPUBLISHDISPLAY = 13;

  /**
   * This constant and the next are the only ones also handled by the View[] overload of
   * getDataBinder, and their bindings are built from an array of views even when a single view is
   * given.
   */
  public static final int LAYOUT_QUESLAYOUTCOUNTTITLE = 14;

  public static final int LAYOUT_QUESLAYOUTCREATIONBUTTONS = 15;

  public static final int LAYOUT_QUESLISTITEMCOUNTBOX = 16;

  public static final int LAYOUT_QUESLISTITEMCOUNTDATEFILTER = 17;

  public static final int LAYOUT_QUESLISTITEMCOUNTDETAIL = 18;

  public static final int LAYOUT_QUESLISTITEMCOUNTHEADER = 19;

  public static final int LAYOUT_QUESLISTITEMCOUNTOPTION = 20;

  public static final int LAYOUT_QUESLISTITEMCOUNTRADIO = 21;

  public static final int LAYOUT_QUESLISTITEMCOUNTSIMPLE = 22;

  public static final int LAYOUT_QUESLISTITEMCREATIONINPUTSELECTION = 23;

  public static final int LAYOUT_QUESLISTITEMCREATIONTYPE = 24;

  public static final int LAYOUT_QUESLISTITEMFORM = 25;

  public static final int LAYOUT_QUESLISTITEMINPUTBOX = 26;

  public static final int LAYOUT_QUESLISTITEMINPUTBUTTON = 27;

  public static final int LAYOUT_QUESLISTITEMINPUTCLICKABLE = 28;

  public static final int LAYOUT_QUESLISTITEMINPUTCLICKABLECREATIONVIEW = 29;

  public static final int LAYOUT_QUESLISTITEMINPUTDATETIME = 30;

  public static final int LAYOUT_QUESLISTITEMINPUTDATETIMECREATIONVIEW = 31;

  public static final int LAYOUT_QUESLISTITEMINPUTDROPDOWN = 32;

  public static final int LAYOUT_QUESLISTITEMINPUTEDIT = 33;

  public static final int LAYOUT_QUESLISTITEMINPUTEDITCREATIONVIEW = 34;

  public static final int LAYOUT_QUESLISTITEMINPUTLOCATION = 35;

  public static final int LAYOUT_QUESLISTITEMINPUTLOCATIONCREATIONVIEW = 36;

  public static final int LAYOUT_QUESLISTITEMINPUTRADIO = 37;

  public static final int LAYOUT_QUESLISTITEMINPUTRATING = 38;

  public static final int LAYOUT_QUESLISTITEMINPUTRATINGCREATIONVIEW = 39;

  public static final int LAYOUT_QUESLISTITEMLISTFOOTER = 40;

  public static final int LAYOUT_QUESLISTITEMLISTHEADER = 41;

  public static final int LAYOUT_QUESLISTITEMLISTQUESTION = 42;

  public static final int LAYOUT_QUESLISTITEMLISTQUESTIONADD = 43;

  public static final int LAYOUT_QUESLISTITEMMYFORM = 44;

  /**
   * Last constant; its value 45 equals the number of layouts and the initial capacity given to
   * both layout tables.
   */
  public static final int LAYOUT_QUESLISTITEMRATING = 45;

  /**
   * Maps R.layout resource ids, which are arbitrary resource integers, to the small local
   * constants above so getDataBinder can switch on a dense range. The capacity of 45 matches the
   * entry count, and nothing in this class writes to the map after class initialization.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(45);

  static {
    // Runs once when the class is initialized, before any method can read the table. Each layout
    // appears once; a resource id left out would make get return 0, and getDataBinder would then
    // return null for that layout instead of a binding. Example: R.layout.ques_fragment_count_list
    // is stored with value 1.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ques_fragment_count_list, LAYOUT_QUESFRAGMENTCOUNTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ques_fragment_creation_input, LAYOUT_QUESFRAGMENTCREATIONINPUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ques_fragment_creation_input_address, LAYOUT_QUESFRAGMENTCREATIONINPUTADDRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ques_fragment_creation_input_date_time, LAYOUT_QUESFRAGMENTCREATIONINPUTDATETIME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ques_fragment_creation_input_edit, LAYOUT_QUESFRAGMENTCREATIONINPUTEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ques_fragment_creation_input_footer, LAYOUT_QUESFRAGMENTCREATIONINPUTFOOTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ques_fragment_creation_input_header, LAYOUT_QUESFRAGMENTCREATIONINPUTHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ques_fragment_creation_input_rating, LAYOUT_QUESFRAGMENTCREATIONINPUTRATING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ques_fragment_creation_input_selections, LAYOUT_QUESFRAGMENTCREATIONINPUTSELECTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ques_fragment_creation_list, LAYOUT_QUESFRAGMENTCREATIONLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ques_fragment_creation_types, LAYOUT_QUESFRAGMENTCREATIONTYPES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ques_fragment_publish, LAYOUT_QUESFRAGMENTPUBLISH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ques_fragment_publish_display, LAYOUT_QUESFRAGMENTPUBLISHDISPLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ques_layout_count_title, LAYOUT_QUESLAYOUTCOUNTTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ques_layout_creation_buttons, LAYOUT_QUESLAYOUTCREATIONBUTTONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ques_list_item_count_box, LAYOUT_QUESLISTITEMCOUNTBOX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ques_list_item_count_date_filter, LAYOUT_QUESLISTITEMCOUNTDATEFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ques_list_item_count_detail, LAYOUT_QUESLISTITEMCOUNTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ques_list_item_count_header, LAYOUT_QUESLISTITEMCOUNTHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ques_list_item_count_option, LAYOUT_QUESLISTITEMCOUNTOPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ques_list_item_count_radio, LAYOUT_QUESLISTITEMCOUNTRADIO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ques_list_item_count_simple, LAYOUT_QUESLISTITEMCOUNTSIMPLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ques_list_item_creation_input_selection, LAYOUT_QUESLISTITEMCREATIONINPUTSELECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ques_list_item_creation_type, LAYOUT_QUESLISTITEMCREATIONTYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ques_list_item_form, LAYOUT_QUESLISTITEMFORM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ques_list_item_input_box, LAYOUT_QUESLISTITEMINPUTBOX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ques_list_item_input_button, LAYOUT_QUESLISTITEMINPUTBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ques_list_item_input_clickable, LAYOUT_QUESLISTITEMINPUTCLICKABLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ques_list_item_input_clickable_creation_view, LAYOUT_QUESLISTITEMINPUTCLICKABLECREATIONVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ques_list_item_input_datetime, LAYOUT_QUESLISTITEMINPUTDATETIME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ques_list_item_input_datetime_creation_view, LAYOUT_QUESLISTITEMINPUTDATETIMECREATIONVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ques_list_item_input_dropdown, LAYOUT_QUESLISTITEMINPUTDROPDOWN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ques_list_item_input_edit, LAYOUT_QUESLISTITEMINPUTEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ques_list_item_input_edit_creation_view, LAYOUT_QUESLISTITEMINPUTEDITCREATIONVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ques_list_item_input_location, LAYOUT_QUESLISTITEMINPUTLOCATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ques_list_item_input_location_creation_view, LAYOUT_QUESLISTITEMINPUTLOCATIONCREATIONVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ques_list_item_input_radio, LAYOUT_QUESLISTITEMINPUTRADIO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ques_list_item_input_rating, LAYOUT_QUESLISTITEMINPUTRATING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ques_list_item_input_rating_creation_view, LAYOUT_QUESLISTITEMINPUTRATINGCREATIONVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ques_list_item_list_footer, LAYOUT_QUESLISTITEMLISTFOOTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ques_list_item_list_header, LAYOUT_QUESLISTITEMLISTHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ques_list_item_list_question, LAYOUT_QUESLISTITEMLISTQUESTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ques_list_item_list_question_add, LAYOUT_QUESLISTITEMLISTQUESTIONADD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ques_list_item_my_form, LAYOUT_QUESLISTITEMMYFORM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ques_list_item_rating, LAYOUT_QUESLISTITEMRATING);
  }

  /**
   * Returns a new list on each call, holding one fresh instance of each dependent mapper: the
   * androidx base-adapters mapper first, then the mappers of three other modules of the program.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 4 equals the number of mappers added below, so the list is filled without
    // growing.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new cn.com.syrorix.edu.repository2.DataBinderMapperImpl());
    result.add(new com.syrorix.databindingtools.DataBinderMapperImpl());
    result.add(new com.syrorix.edu.base.DataBinderMapperImpl());
    return result;
  }

  /**
   * Looks the binding variable id up in InnerBrLookup; the first call initializes that nested
   * class and fills its table. SparseArray.get returns null for an id not stored, so any id
   * outside 0 to 91 gives null. Example: convertBrIdToString(86) returns "title", while
   * convertBrIdToString(92) returns null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return InnerBrLookup.sKeys.get(localId);
  }

  /**
   * Builds a binding for one inflated root view. Two inputs must agree: layoutId selects the
   * branch, and the view's tag must be the tag string of that same layout, or the branch throws.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: R.layout.ques_fragment_publish maps to 12, LAYOUT_QUESFRAGMENTPUBLISH, while a
    // resource id from another module is absent and maps to 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only ids of this module pass. Every other id skips the tag check entirely and reaches the
    // final return null, so the view of a foreign layout is never inspected here.
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to belong here. For such a layout a null
      // tag is an error and throws a RuntimeException instead of returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each of the 45 constants has a case, so once the id has passed the check above, the method
      // either returns a binding or throws; it cannot fall through to return null.
      switch(localizedLayoutId) {
        // Every case follows the same rule: the tag must equal "layout/<layout name>_0" exactly.
        // equals is called on the literal, so a tag of another type or any other string fails,
        // including the tag of a different layout. Example: a view tagged
        // "layout/ques_fragment_publish_0" passed with the resource id of ques_fragment_count_list
        // throws an IllegalArgumentException.
        case  LAYOUT_QUESFRAGMENTCOUNTLIST: {
          if ("layout/ques_fragment_count_list_0".equals(tag)) {
            return new QuesFragmentCountListBindingImpl(component, view);
          }
          // Reached when the tag is non-null but differs. The message names the layout chosen by
          // layoutId and appends the tag actually received.
          throw new IllegalArgumentException("The tag for ques_fragment_count_list is invalid. Received: " + tag);
        }
        case  LAYOUT_QUESFRAGMENTCREATIONINPUT: {
          if ("layout/ques_fragment_creation_input_0".equals(tag)) {
            return new QuesFragmentCreationInputBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ques_fragment_creation_input is invalid. Received: " + tag);
        }
        case  LAYOUT_QUESFRAGMENTCREATIONINPUTADDRESS: {
          if ("layout/ques_fragment_creation_input_address_0".equals(tag)) {
            return new QuesFragmentCreationInputAddressBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ques_fragment_creation_input_address is invalid. Received: " + tag);
        }
        case  LAYOUT_QUESFRAGMENTCREATIONINPUTDATETIME: {
          if ("layout/ques_fragment_creation_input_date_time_0".equals(tag)) {
            return new QuesFragmentCreationInputDateTimeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ques_fragment_creation_input_date_time is invalid. Received: " + tag);
        }
        case  LAYOUT_QUESFRAGMENTCREATIONINPUTEDIT: {
          if ("layout/ques_fragment_creation_input_edit_0".equals(tag)) {
            return new QuesFragmentCreationInputEditBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ques_fragment_creation_input_edit is invalid. Received: " + tag);
        }
        case  LAYOUT_QUESFRAGMENTCREATIONINPUTFOOTER: {
          if ("layout/ques_fragment_creation_input_footer_0".equals(tag)) {
            return new QuesFragmentCreationInputFooterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ques_fragment_creation_input_footer is invalid. Received: " + tag);
        }
        case  LAYOUT_QUESFRAGMENTCREATIONINPUTHEADER: {
          if ("layout/ques_fragment_creation_input_header_0".equals(tag)) {
            return new QuesFragmentCreationInputHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ques_fragment_creation_input_header is invalid. Received: " + tag);
        }
        case  LAYOUT_QUESFRAGMENTCREATIONINPUTRATING: {
          if ("layout/ques_fragment_creation_input_rating_0".equals(tag)) {
            return new QuesFragmentCreationInputRatingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ques_fragment_creation_input_rating is invalid. Received: " + tag);
        }
        case  LAYOUT_QUESFRAGMENTCREATIONINPUTSELECTIONS: {
          if ("layout/ques_fragment_creation_input_selections_0".equals(tag)) {
            return new QuesFragmentCreationInputSelectionsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ques_fragment_creation_input_selections is invalid. Received: " + tag);
        }
        case  LAYOUT_QUESFRAGMENTCREATIONLIST: {
          if ("layout/ques_fragment_creation_list_0".equals(tag)) {
            return new QuesFragmentCreationListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ques_fragment_creation_list is invalid. Received: " + tag);
        }
        case  LAYOUT_QUESFRAGMENTCREATIONTYPES: {
          if ("layout/ques_fragment_creation_types_0".equals(tag)) {
            return new QuesFragmentCreationTypesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ques_fragment_creation_types is invalid. Received: " + tag);
        }
        case  LAYOUT_QUESFRAGMENTPUBLISH: {
          if ("layout/ques_fragment_publish_0".equals(tag)) {
            return new QuesFragmentPublishBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ques_fragment_publish is invalid. Received: " + tag);
        }
        case  LAYOUT_QUESFRAGMENTPUBLISHDISPLAY: {
          if ("layout/ques_fragment_publish_display_0".equals(tag)) {
            return new QuesFragmentPublishDisplayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ques_fragment_publish_display is invalid. Received: " + tag);
        }
        // Unlike the cases around it, this binding's constructor takes an array of views, so the
        // single view is wrapped in a one-element array; the View[] overload below passes its
        // whole array to the same constructor.
        case  LAYOUT_QUESLAYOUTCOUNTTITLE: {
          if ("layout/ques_layout_count_title_0".equals(tag)) {
            return new QuesLayoutCountTitleBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for ques_layout_count_title is invalid. Received: " + tag);
        }
        // Same wrapping as the case above: one view becomes a one-element array for this binding's
        // constructor.
        case  LAYOUT_QUESLAYOUTCREATIONBUTTONS: {
          if ("layout/ques_layout_creation_buttons_0".equals(tag)) {
            return new QuesLayoutCreationButtonsBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for ques_layout_creation_buttons is invalid. Received: " + tag);
        }
        case  LAYOUT_QUESLISTITEMCOUNTBOX: {
          if ("layout/ques_list_item_count_box_0".equals(tag)) {
            return new QuesListItemCountBoxBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ques_list_item_count_box is invalid. Received: " + tag);
        }
        case  LAYOUT_QUESLISTITEMCOUNTDATEFILTER: {
          if ("layout/ques_list_item_count_date_filter_0".equals(tag)) {
            return new QuesListItemCountDateFilterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ques_list_item_count_date_filter is invalid. Received: " + tag);
        }
        case  LAYOUT_QUESLISTITEMCOUNTDETAIL: {
          if ("layout/ques_list_item_count_detail_0".equals(tag)) {
            return new QuesListItemCountDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ques_list_item_count_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_QUESLISTITEMCOUNTHEADER: {
          if ("layout/ques_list_item_count_header_0".equals(tag)) {
            return new QuesListItemCountHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ques_list_item_count_header is invalid. Received: " + tag);
        }
        case  LAYOUT_QUESLISTITEMCOUNTOPTION: {
          if ("layout/ques_list_item_count_option_0".equals(tag)) {
            return new QuesListItemCountOptionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ques_list_item_count_option is invalid. Received: " + tag);
        }
        case  LAYOUT_QUESLISTITEMCOUNTRADIO: {
          if ("layout/ques_list_item_count_radio_0".equals(tag)) {
            return new QuesListItemCountRadioBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ques_list_item_count_radio is invalid. Received: " + tag);
        }
        case  LAYOUT_QUESLISTITEMCOUNTSIMPLE: {
          if ("layout/ques_list_item_count_simple_0".equals(tag)) {
            return new QuesListItemCountSimpleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ques_list_item_count_simple is invalid. Received: " + tag);
        }
        case  LAYOUT_QUESLISTITEMCREATIONINPUTSELECTION: {
          if ("layout/ques_list_item_creation_input_selection_0".equals(tag)) {
            return new QuesListItemCreationInputSelectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ques_list_item_creation_input_selection is invalid. Received: " + tag);
        }
        case  LAYOUT_QUESLISTITEMCREATIONTYPE: {
          if ("layout/ques_list_item_creation_type_0".equals(tag)) {
            return new QuesListItemCreationTypeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ques_list_item_creation_type is invalid. Received: " + tag);
        }
        case  LAYOUT_QUESLISTITEMFORM: {
          if ("layout/ques_list_item_form_0".equals(tag)) {
            return new QuesListItemFormBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ques_list_item_form is invalid. Received: " + tag);
        }
        case  LAYOUT_QUESLISTITEMINPUTBOX: {
          if ("layout/ques_list_item_input_box_0".equals(tag)) {
            return new QuesListItemInputBoxBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ques_list_item_input_box is invalid. Received: " + tag);
        }
        case  LAYOUT_QUESLISTITEMINPUTBUTTON: {
          if ("layout/ques_list_item_input_button_0".equals(tag)) {
            return new QuesListItemInputButtonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ques_list_item_input_button is invalid. Received: " + tag);
        }
        case  LAYOUT_QUESLISTITEMINPUTCLICKABLE: {
          if ("layout/ques_list_item_input_clickable_0".equals(tag)) {
            return new QuesListItemInputClickableBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ques_list_item_input_clickable is invalid. Received: " + tag);
        }
        case  LAYOUT_QUESLISTITEMINPUTCLICKABLECREATIONVIEW: {
          if ("layout/ques_list_item_input_clickable_creation_view_0".equals(tag)) {
            return new QuesListItemInputClickableCreationViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ques_list_item_input_clickable_creation_view is invalid. Received: " + tag);
        }
        case  LAYOUT_QUESLISTITEMINPUTDATETIME: {
          if ("layout/ques_list_item_input_datetime_0".equals(tag)) {
            return new QuesListItemInputDatetimeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ques_list_item_input_datetime is invalid. Received: " + tag);
        }
        case  LAYOUT_QUESLISTITEMINPUTDATETIMECREATIONVIEW: {
          if ("layout/ques_list_item_input_datetime_creation_view_0".equals(tag)) {
            return new QuesListItemInputDatetimeCreationViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ques_list_item_input_datetime_creation_view is invalid. Received: " + tag);
        }
        case  LAYOUT_QUESLISTITEMINPUTDROPDOWN: {
          if ("layout/ques_list_item_input_dropdown_0".equals(tag)) {
            return new QuesListItemInputDropdownBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ques_list_item_input_dropdown is invalid. Received: " + tag);
        }
        case  LAYOUT_QUESLISTITEMINPUTEDIT: {
          if ("layout/ques_list_item_input_edit_0".equals(tag)) {
            return new QuesListItemInputEditBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ques_list_item_input_edit is invalid. Received: " + tag);
        }
        case  LAYOUT_QUESLISTITEMINPUTEDITCREATIONVIEW: {
          if ("layout/ques_list_item_input_edit_creation_view_0".equals(tag)) {
            return new QuesListItemInputEditCreationViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ques_list_item_input_edit_creation_view is invalid. Received: " + tag);
        }
        case  LAYOUT_QUESLISTITEMINPUTLOCATION: {
          if ("layout/ques_list_item_input_location_0".equals(tag)) {
            return new QuesListItemInputLocationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ques_list_item_input_location is invalid. Received: " + tag);
        }
        case  LAYOUT_QUESLISTITEMINPUTLOCATIONCREATIONVIEW: {
          if ("layout/ques_list_item_input_location_creation_view_0".equals(tag)) {
            return new QuesListItemInputLocationCreationViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ques_list_item_input_location_creation_view is invalid. Received: " + tag);
        }
        case  LAYOUT_QUESLISTITEMINPUTRADIO: {
          if ("layout/ques_list_item_input_radio_0".equals(tag)) {
            return new QuesListItemInputRadioBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ques_list_item_input_radio is invalid. Received: " + tag);
        }
        case  LAYOUT_QUESLISTITEMINPUTRATING: {
          if ("layout/ques_list_item_input_rating_0".equals(tag)) {
            return new QuesListItemInputRatingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ques_list_item_input_rating is invalid. Received: " + tag);
        }
        case  LAYOUT_QUESLISTITEMINPUTRATINGCREATIONVIEW: {
          if ("layout/ques_list_item_input_rating_creation_view_0".equals(tag)) {
            return new QuesListItemInputRatingCreationViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ques_list_item_input_rating_creation_view is invalid. Received: " + tag);
        }
        case  LAYOUT_QUESLISTITEMLISTFOOTER: {
          if ("layout/ques_list_item_list_footer_0".equals(tag)) {
            return new QuesListItemListFooterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ques_list_item_list_footer is invalid. Received: " + tag);
        }
        case  LAYOUT_QUESLISTITEMLISTHEADER: {
          if ("layout/ques_list_item_list_header_0".equals(tag)) {
            return new QuesListItemListHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ques_list_item_list_header is invalid. Received: " + tag);
        }
        case  LAYOUT_QUESLISTITEMLISTQUESTION: {
          if ("layout/ques_list_item_list_question_0".equals(tag)) {
            return new QuesListItemListQuestionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ques_list_item_list_question is invalid. Received: " + tag);
        }
        case  LAYOUT_QUESLISTITEMLISTQUESTIONADD: {
          if ("layout/ques_list_item_list_question_add_0".equals(tag)) {
            return new QuesListItemListQuestionAddBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ques_list_item_list_question_add is invalid. Received: " + tag);
        }
        case  LAYOUT_QUESLISTITEMMYFORM: {
          if ("layout/ques_list_item_my_form_0".equals(tag)) {
            return new QuesListItemMyFormBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ques_list_item_my_form is invalid. Received: " + tag);
        }
        case  LAYOUT_QUESLISTITEMRATING: {
          if ("layout/ques_list_item_rating_0".equals(tag)) {
            return new QuesListItemRatingBindingImpl(component, view);
          }
          // Last case, local id 45. A new layout needs a case like this one in addition to its
          // constant and its entries in both layout tables.
          throw new IllegalArgumentException("The tag for ques_list_item_rating is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutId is absent from INTERNAL_LAYOUT_ID_LOOKUP, since every local id
    // has a case that returns or throws.
    return null;
  }

  /**
   * Returns the layout resource id for a root-view tag, or 0 when the tag is null or is not one of
   * this module's 45 tags.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag is answered with 0 at once, without initializing or reading InnerLayoutIdLookup.
    if (tag == null) {
      return 0;
    }
    // Reading sKeys here first initializes InnerLayoutIdLookup. A missing tag gives a null
    // Integer, turned into 0; any other value is unboxed. Example: "layout/ques_list_item_form_0"
    // returns R.layout.ques_list_item_form, while "layout/ques_list_item_form_1" returns 0 because
    // only the _0 form is stored.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Builds a binding from several root views for the layouts whose bindings take a View array.
   * Only the first view's tag is checked; the other views are passed on to the binding constructor
   * without inspection.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Null or empty input returns null before views[0] is read, which would otherwise throw.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same resource-to-local lookup as the single-view overload, with the same meaning for 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // A null view at index 0 would throw a NullPointerException on getTag; a null tag throws the
      // RuntimeException below.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Only two layouts are handled here. Any other layout of this module passes the check above
      // yet matches no case and returns null; for example, R.layout.ques_list_item_form gives
      // local id 25 and falls out of the switch.
      switch(localizedLayoutId) {
        // The tag rule is the same as in the single-view overload: the first view must carry
        // "layout/ques_layout_count_title_0", or an IllegalArgumentException is thrown.
        case  LAYOUT_QUESLAYOUTCOUNTTITLE: {
          if ("layout/ques_layout_count_title_0".equals(tag)) {
            return new QuesLayoutCountTitleBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for ques_layout_count_title is invalid. Received: " + tag);
        }
        case  LAYOUT_QUESLAYOUTCREATIONBUTTONS: {
          if ("layout/ques_layout_creation_buttons_0".equals(tag)) {
            return new QuesLayoutCreationButtonsBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for ques_layout_creation_buttons is invalid. Received: " + tag);
        }
      }
    }
    // Returned for foreign layout ids and for this module's layouts other than the two above.
    return null;
  }

  /**
   * Holds the tag-to-resource table used by getLayoutId. As a nested class, its static block runs
   * only on first access to sKeys, so the table is built on the first getLayoutId call with a
   * non-null tag, not when the outer class loads.
   */
  public static class InnerLayoutIdLookup {
    /**
     * Keys are the same tag strings that getDataBinder compares against, and values are R.layout
     * ids, the reverse direction of INTERNAL_LAYOUT_ID_LOOKUP. Both tables must list the same 45
     * layouts for tag and id lookups to agree.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(45);

    static {
      // Each entry pairs one tag with its layout. Example: "layout/ques_fragment_count_list_0"
      // maps to R.layout.ques_fragment_count_list, whose local id in the outer table is 1.
      sKeys.put("layout/ques_fragment_count_list_0", R.layout.ques_fragment_count_list);
      sKeys.put("layout/ques_fragment_creation_input_0", R.layout.ques_fragment_creation_input);
      sKeys.put("layout/ques_fragment_creation_input_address_0", R.layout.ques_fragment_creation_input_address);
      sKeys.put("layout/ques_fragment_creation_input_date_time_0", R.layout.ques_fragment_creation_input_date_time);
      sKeys.put("layout/ques_fragment_creation_input_edit_0", R.layout.ques_fragment_creation_input_edit);
      sKeys.put("layout/ques_fragment_creation_input_footer_0", R.layout.ques_fragment_creation_input_footer);
      sKeys.put("layout/ques_fragment_creation_input_header_0", R.layout.ques_fragment_creation_input_header);
      sKeys.put("layout/ques_fragment_creation_input_rating_0", R.layout.ques_fragment_creation_input_rating);
      sKeys.put("layout/ques_fragment_creation_input_selections_0", R.layout.ques_fragment_creation_input_selections);
      sKeys.put("layout/ques_fragment_creation_list_0", R.layout.ques_fragment_creation_list);
      sKeys.put("layout/ques_fragment_creation_types_0", R.layout.ques_fragment_creation_types);
      sKeys.put("layout/ques_fragment_publish_0", R.layout.ques_fragment_publish);
      sKeys.put("layout/ques_fragment_publish_display_0", R.layout.ques_fragment_publish_display);
      sKeys.put("layout/ques_layout_count_title_0", R.layout.ques_layout_count_title);
      sKeys.put("layout/ques_layout_creation_buttons_0", R.layout.ques_layout_creation_buttons);
      sKeys.put("layout/ques_list_item_count_box_0", R.layout.ques_list_item_count_box);
      sKeys.put("layout/ques_list_item_count_date_filter_0", R.layout.ques_list_item_count_date_filter);
      sKeys.put("layout/ques_list_item_count_detail_0", R.layout.ques_list_item_count_detail);
      sKeys.put("layout/ques_list_item_count_header_0", R.layout.ques_list_item_count_header);
      sKeys.put("layout/ques_list_item_count_option_0", R.layout.ques_list_item_count_option);
      sKeys.put("layout/ques_list_item_count_radio_0", R.layout.ques_list_item_count_radio);
      sKeys.put("layout/ques_list_item_count_simple_0", R.layout.ques_list_item_count_simple);
      sKeys.put("layout/ques_list_item_creation_input_selection_0", R.layout.ques_list_item_creation_input_selection);
      sKeys.put("layout/ques_list_item_creation_type_0", R.layout.ques_list_item_creation_type);
      sKeys.put("layout/ques_list_item_form_0", R.layout.ques_list_item_form);
      sKeys.put("layout/ques_list_item_input_box_0", R.layout.ques_list_item_input_box);
      sKeys.put("layout/ques_list_item_input_button_0", R.layout.ques_list_item_input_button);
      sKeys.put("layout/ques_list_item_input_clickable_0", R.layout.ques_list_item_input_clickable);
      sKeys.put("layout/ques_list_item_input_clickable_creation_view_0", R.layout.ques_list_item_input_clickable_creation_view);
      sKeys.put("layout/ques_list_item_input_datetime_0", R.layout.ques_list_item_input_datetime);
      sKeys.put("layout/ques_list_item_input_datetime_creation_view_0", R.layout.ques_list_item_input_datetime_creation_view);
      sKeys.put("layout/ques_list_item_input_dropdown_0", R.layout.ques_list_item_input_dropdown);
      sKeys.put("layout/ques_list_item_input_edit_0", R.layout.ques_list_item_input_edit);
      sKeys.put("layout/ques_list_item_input_edit_creation_view_0", R.layout.ques_list_item_input_edit_creation_view);
      sKeys.put("layout/ques_list_item_input_location_0", R.layout.ques_list_item_input_location);
      sKeys.put("layout/ques_list_item_input_location_creation_view_0", R.layout.ques_list_item_input_location_creation_view);
      sKeys.put("layout/ques_list_item_input_radio_0", R.layout.ques_list_item_input_radio);
      sKeys.put("layout/ques_list_item_input_rating_0", R.layout.ques_list_item_input_rating);
      sKeys.put("layout/ques_list_item_input_rating_creation_view_0", R.layout.ques_list_item_input_rating_creation_view);
      sKeys.put("layout/ques_list_item_list_footer_0", R.layout.ques_list_item_list_footer);
      sKeys.put("layout/ques_list_item_list_header_0", R.layout.ques_list_item_list_header);
      sKeys.put("layout/ques_list_item_list_question_0", R.layout.ques_list_item_list_question);
      sKeys.put("layout/ques_list_item_list_question_add_0", R.layout.ques_list_item_list_question_add);
      sKeys.put("layout/ques_list_item_my_form_0", R.layout.ques_list_item_my_form);
      sKeys.put("layout/ques_list_item_rating_0", R.layout.ques_list_item_rating);
    }
  }

  /**
   * Holds the id-to-name table for binding variables, read only by convertBrIdToString. Like
   * InnerLayoutIdLookup, its static block runs on first access to sKeys.
   */
  public static class InnerBrLookup {
    /**
     * The capacity of 92 matches the ids 0 through 91, which are consecutive and assigned to names
     * in alphabetical order after id 0.
     */
    public static final SparseArray<String> sKeys = new SparseArray<String>(92);

    static {
      // Id 0 is the data binding library's _all entry, which stands for every bindable property at
      // once; the names from id 1 onward are the variables and properties the bindings refer to.
      sKeys.put(0, "_all");
      sKeys.put(1, "baseCountItemVM");
      sKeys.put(2, "boxInputVM");
      sKeys.put(3, "btnInputVM");
      sKeys.put(4, "childViewModel");
      sKeys.put(5, "cityInputVisible");
      sKeys.put(6, "cityLabel");
      sKeys.put(7, "clickableInputVM");
      sKeys.put(8, "content");
      sKeys.put(9, "countBoxItemVM");
      sKeys.put(10, "countDateFilterVM");
      sKeys.put(11, "countDetailItemViewVM");
      sKeys.put(12, "countItemHeaderVM");
      sKeys.put(13, "countLimit");
      sKeys.put(14, "countListVM");
      sKeys.put(15, "countRadioItemVM");
      sKeys.put(16, "countyInputVisible");
      sKeys.put(17, "countyLabel");
      sKeys.put(18, "createUser");
      sKeys.put(19, "creationInputChoiceVM");
      sKeys.put(20, "creationInputDateTimeVM");
      sKeys.put(21, "creationInputEditVM");
      sKeys.put(22, "creationInputLocationVM");
      sKeys.put(23, "creationInputRatingVM");
      sKeys.put(24, "creationInputVM");
      sKeys.put(25, "creationListVM");
      sKeys.put(26, "creationType");
      sKeys.put(27, "creationTypeListVM");
      sKeys.put(28, "datetimeInputVM");
      sKeys.put(29, "deadlineText");
      sKeys.put(30, "descViewVisible");
      sKeys.put(31, "detailInputVisible");
      sKeys.put(32, "detailText");
      sKeys.put(33, "disable");
      sKeys.put(34, "dropdownInputVM");
      sKeys.put(35, "editInputVM");
      sKeys.put(36, "emptyImageResId");
      sKeys.put(37, "emptyText");
      sKeys.put(38, "emptyViewVisible");
      sKeys.put(39, "endDrawable");
      sKeys.put(40, "extraSelectionVisible");
      sKeys.put(41, "footVM");
      sKeys.put(42, "formItemVM");
      sKeys.put(43, "hasExtraOption");
      sKeys.put(44, "imeOptions");
      sKeys.put(45, "inputError");
      sKeys.put(46, "inputFooterVM");
      sKeys.put(47, "inputHeaderVM");
      sKeys.put(48, "label");
      sKeys.put(49, "layoutManager");
      sKeys.put(50, "limitTypeText");
      sKeys.put(51, "listCoverView");
      sKeys.put(52, "listFooterVM");
      sKeys.put(53, "listHeaderVM");
      sKeys.put(54, "listQuestionAddVM");
      sKeys.put(55, "listQuestionVM");
      sKeys.put(56, "liveData");
      sKeys.put(57, "liveVM");
      sKeys.put(58, "locationInputVM");
      sKeys.put(59, "myFormItemVM");
      sKeys.put(60, "onOkInSoftKeyboardListener");
      sKeys.put(61, "optionItemVM");
      sKeys.put(62, "provinceLabel");
      sKeys.put(63, "publishTime");
      sKeys.put(64, "publishVM");
      sKeys.put(65, "radioInputVM");
      sKeys.put(66, "rangeDate");
      sKeys.put(67, "ratingDrawable");
      sKeys.put(68, "ratingInputVM");
      sKeys.put(69, "recycling");
      sKeys.put(70, "refreshStatus");
      sKeys.put(71, "scrollPosition");
      sKeys.put(72, "selectedItemText");
      sKeys.put(73, "selectedLimitValue");
      sKeys.put(74, "selectedMaxValue");
      sKeys.put(75, "selectedMinValue");
      sKeys.put(76, "selectedSubTypeValue");
      sKeys.put(77, "selectionItemVM");
      sKeys.put(78, "status");
      sKeys.put(79, "statusColor");
      sKeys.put(80, "statusText");
      sKeys.put(81, "statusTextColor");
      sKeys.put(82, "targetNames");
      sKeys.put(83, "textInputType");
      sKeys.put(84, "textMaxLength");
      sKeys.put(85, "textMinLines");
      sKeys.put(86, "title");
      sKeys.put(87, "titleNotSet");
      sKeys.put(88, "typeText");
      sKeys.put(89, "userType");
      sKeys.put(90, "userTypeText");
      // Highest id, 91; any larger id is absent, so convertBrIdToString returns null for it.
      sKeys.put(91, "viewVisible");
    }
  }
}
