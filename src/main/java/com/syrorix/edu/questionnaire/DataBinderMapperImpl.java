/*
 * Maps this module's layout resources to their binding classes, so that a tagged root view can be
 * wrapped in the right ViewDataBinding. A layout resource id is first turned into a small local id
 * from 1 to 54 through INTERNAL_LAYOUT_ID_LOOKUP. getDataBinder then splits local ids into blocks
 * of 50 and hands each block to its own switch method, which checks the root view's tag before
 * constructing the binding. The nested tables work the other way: InnerLayoutIdLookup turns a tag
 * string back into a layout resource id, and InnerBrLookup turns a numeric binding variable id
 * into its name. All tables are static and filled once in static initializers, the methods here
 * only read them, and collectDependencies supplies three further mappers.
 */
package com.syrorix.edu.questionnaire;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.syrorix.edu.questionnaire.databinding.FragmentFormCountListBindingImpl;
import com.syrorix.edu.questionnaire.databinding.FragmentFormCreationInputAddressBindingImpl;
import com.syrorix.edu.questionnaire.databinding.FragmentFormCreationInputBindingImpl;
import com.syrorix.edu.questionnaire.databinding.FragmentFormCreationInputDateTimeBindingImpl;
import com.syrorix.edu.questionnaire.databinding.FragmentFormCreationInputEditBindingImpl;
import com.syrorix.edu.questionnaire.databinding.FragmentFormCreationInputFooterBindingImpl;
import com.syrorix.edu.questionnaire.databinding.FragmentFormCreationInputHeaderBindingImpl;
import com.syrorix.edu.questionnaire.databinding.FragmentFormCreationInputRatingBindingImpl;
import com.syrorix.edu.questionnaire.databinding.FragmentFormCreationInputSelectionsBindingImpl;
import com.syrorix.edu.questionnaire.databinding.FragmentFormCreationInputUploadBindingImpl;
import com.syrorix.edu.questionnaire.databinding.FragmentFormCreationListBindingImpl;
import com.syrorix.edu.questionnaire.databinding.FragmentFormCreationTemplatesBindingImpl;
import com.syrorix.edu.questionnaire.databinding.FragmentFormCreationTypesBindingImpl;
import com.syrorix.edu.questionnaire.databinding.FragmentFormDataBindingImpl;
import com.syrorix.edu.questionnaire.databinding.FragmentFormInputListBindingImpl;
import com.syrorix.edu.questionnaire.databinding.FragmentFormListBindingImpl;
import com.syrorix.edu.questionnaire.databinding.FragmentMyFormListBindingImpl;
import com.syrorix.edu.questionnaire.databinding.LayoutFormDataExcelBindingImpl;
import com.syrorix.edu.questionnaire.databinding.ListItemFormBindingImpl;
import com.syrorix.edu.questionnaire.databinding.ListItemFormCountBoxBindingImpl;
import com.syrorix.edu.questionnaire.databinding.ListItemFormCountDateTimeBindingImpl;
import com.syrorix.edu.questionnaire.databinding.ListItemFormCountEditBindingImpl;
import com.syrorix.edu.questionnaire.databinding.ListItemFormCountGroupSubmitBindingImpl;
import com.syrorix.edu.questionnaire.databinding.ListItemFormCountLabelBindingImpl;
import com.syrorix.edu.questionnaire.databinding.ListItemFormCountLocationBindingImpl;
import com.syrorix.edu.questionnaire.databinding.ListItemFormCountRadioAnswerBindingImpl;
import com.syrorix.edu.questionnaire.databinding.ListItemFormCountRadioBindingImpl;
import com.syrorix.edu.questionnaire.databinding.ListItemFormCountRatingBindingImpl;
import com.syrorix.edu.questionnaire.databinding.ListItemFormCountSubmitBindingImpl;
import com.syrorix.edu.questionnaire.databinding.ListItemFormCountTextBindingImpl;
import com.syrorix.edu.questionnaire.databinding.ListItemFormCreationInputSelectionBindingImpl;
import com.syrorix.edu.questionnaire.databinding.ListItemFormCreationTypeBindingImpl;
import com.syrorix.edu.questionnaire.databinding.ListItemFormDataExcelLineBindingImpl;
import com.syrorix.edu.questionnaire.databinding.ListItemFormDetailAnswerBindingImpl;
import com.syrorix.edu.questionnaire.databinding.ListItemFormInputBoxBindingImpl;
import com.syrorix.edu.questionnaire.databinding.ListItemFormInputButtonBindingImpl;
import com.syrorix.edu.questionnaire.databinding.ListItemFormInputChipBindingImpl;
import com.syrorix.edu.questionnaire.databinding.ListItemFormInputClickableBindingImpl;
import com.syrorix.edu.questionnaire.databinding.ListItemFormInputDropdownBindingImpl;
import com.syrorix.edu.questionnaire.databinding.ListItemFormInputEditBindingImpl;
import com.syrorix.edu.questionnaire.databinding.ListItemFormInputLabelBindingImpl;
import com.syrorix.edu.questionnaire.databinding.ListItemFormInputLocationBindingImpl;
import com.syrorix.edu.questionnaire.databinding.ListItemFormInputRadioBindingImpl;
import com.syrorix.edu.questionnaire.databinding.ListItemFormInputRatingBindingImpl;
import com.syrorix.edu.questionnaire.databinding.ListItemFormInputUploadBindingImpl;
import com.syrorix.edu.questionnaire.databinding.ListItemFormListDeadlineBindingImpl;
import com.syrorix.edu.questionnaire.databinding.ListItemFormListFooterBindingImpl;
import com.syrorix.edu.questionnaire.databinding.ListItemFormListHeaderBindingImpl;
import com.syrorix.edu.questionnaire.databinding.ListItemFormListLabelBindingImpl;
import com.syrorix.edu.questionnaire.databinding.ListItemFormListQuestionAddBindingImpl;
import com.syrorix.edu.questionnaire.databinding.ListItemFormListQuestionBindingImpl;
import com.syrorix.edu.questionnaire.databinding.ListItemFormTemplateBindingImpl;
import com.syrorix.edu.questionnaire.databinding.ListItemMyFormBindingImpl;
import com.syrorix.edu.questionnaire.databinding.ListItemRatingBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Extends DataBinderMapper so its lookups can be reached through that base type. It has no
 * instance fields, so every instance gives the same answers and creating several costs nothing
 * beyond the object.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 is free to
   * mean that a layout does not belong to this mapper. The ids follow the alphabetical order of
   * the layout file names with no gaps, and that order decides which block each layout lands in.
   */
  private static final int LAYOUT_FRAGMENTFORMCOUNTLIST = 1;

  private static final int LAYOUT_FRAGMENTFORMCREATIONINPUT = 2;

  private static final int LAYOUT_FRAGMENTFORMCREATIONINPUTADDRESS = 3;

  private static final int LAYOUT_FRAGMENTFORMCREATIONINPUTDATETIME = 4;

  private static final int LAYOUT_FRAGMENTFORMCREATIONINPUTEDIT = 5;

  private static final int LAYOUT_FRAGMENTFORMCREATIONINPUTFOOTER = 6;

  private static final int LAYOUT_FRAGMENTFORMCREATIONINPUTHEADER = 7;

  private static final int LAYOUT_FRAGMENTFORMCREATIONINPUTRATING = 8;

  private static final int LAYOUT_FRAGMENTFORMCREATIONINPUTSELECTIONS = 9;

  private static final int LAYOUT_FRAGMENTFORMCREATIONINPUTUPLOAD = 10;

  private static final int LAYOUT_FRAGMENTFORMCREATIONLIST = 11;

  private static final int LAYOUT_FRAGMENTFORMCREATIONTEMPLATES = 12;

  private static final int LAYOUT_FRAGMENTFORMCREATIONTYPES = 13;

  private static final int LAYOUT_FRAGMENTFORMDATA = 14;

  private static final int LAYOUT_FRAGMENTFORMINPUTLIST = 15;

  private static final int LAYOUT_FRAGMENTFORMLIST = 16;

  private static final int LAYOUT_FRAGMENTMYFORMLIST = 17;

  /**
   * layout_form_data_excel sits between the fragment_ and list_item_ layouts only because of the
   * alphabetical order. Its value 18 still places it in the first block, like every id up to 50.
   */
  private static final int LAYOUT_LAYOUTFORMDATAEXCEL = 18;

  /**
   * The list_item_ layouts start at 19 and run to 54, so they are the only layouts that spill over
   * into the second block.
   */
  private static final int LAYOUT_LISTITEMFORM = 19;

  private static final int LAYOUT_LISTITEMFORMCOUNTBOX = 20;

  private static final int LAYOUT_LISTITEMFORMCOUNTDATETIME = 21;

  private static final int LAYOUT_LISTITEMFORMCOUNTEDIT = 22;

  private static final int LAYOUT_LISTITEMFORMCOUNTGROUPSUBMIT = 23;

  private static final int LAYOUT_LISTITEMFORMCOUNTLABEL = 24;

  private static final int LAYOUT_LISTITEMFORMCOUNTLOCATION = 25;

  private static final int LAYOUT_LISTITEMFORMCOUNTRADIO = 26;

  private static final int LAYOUT_LISTITEMFORMCOUNTRADIOANSWER = 27;

  private static final int LAYOUT_LISTITEMFORMCOUNTRATING = 28;

  private static final int LAYOUT_LISTITEMFORMCOUNTSUBMIT = 29;

  private static final int LAYOUT_LISTITEMFORMCOUNTTEXT = 30;

  private static final int LAYOUT_LISTITEMFORMCREATIONINPUTSELECTION = 31;

  private static final int LAYOUT_LISTITEMFORMCREATIONTYPE = 32;

  private static final int LAYOUT_LISTITEMFORMDATAEXCELLINE = 33;

  private static final int LAYOUT_LISTITEMFORMDETAILANSWER = 34;

  private static final int LAYOUT_LISTITEMFORMINPUTBOX = 35;

  private static final int LAYOUT_LISTITEMFORMINPUTBUTTON = 36;

  private static final int LAYOUT_LISTITEMFORMINPUTCHIP = 37;

  private static final int LAYOUT_LISTITEMFORMINPUTCLICKABLE = 38;

  private static final int LAYOUT_LISTITEMFORMINPUTDROPDOWN = 39;

  private static final int LAYOUT_LISTITEMFORMINPUTEDIT = 40;

  private static final int LAYOUT_LISTITEMFORMINPUTLABEL = 41;

  private static final int LAYOUT_LISTITEMFORMINPUTLOCATION = 42;

  private static final int LAYOUT_LISTITEMFORMINPUTRADIO = 43;

  private static final int LAYOUT_LISTITEMFORMINPUTRATING = 44;

  private static final int LAYOUT_LISTITEMFORMINPUTUPLOAD = 45;

  private static final int LAYOUT_LISTITEMFORMLISTDEADLINE = 46;

  private static final int LAYOUT_LISTITEMFORMLISTFOOTER = 47;

  private static final int LAYOUT_LISTITEMFORMLISTHEADER = 48;

  private static final int LAYOUT_LISTITEMFORMLISTLABEL = 49;

  /**
   * 50 is the highest local id of the first block: (50 - 1) / 50 is 0, so this layout is served by
   * getDataBinderInFirstBlock.
   */
  private static final int LAYOUT_LISTITEMFORMLISTQUESTION = 50;

  /**
   * 51 opens the second block: (51 - 1) / 50 is 1, so its case lives in getDataBinderInSecondBlock
   * and not in the first switch. Renumbering a constant across the 50 boundary means moving its
   * case from one method to the other, or it will fall through to null.
   */
  private static final int LAYOUT_LISTITEMFORMLISTQUESTIONADD = 51;

  private static final int LAYOUT_LISTITEMFORMTEMPLATE = 52;

  private static final int LAYOUT_LISTITEMMYFORM = 53;

  /**
   * 54 is the highest local id and equals the number of layouts. The same 54 is the capacity given
   * to INTERNAL_LAYOUT_ID_LOOKUP and to InnerLayoutIdLookup.sKeys.
   */
  private static final int LAYOUT_LISTITEMRATING = 54;

  /**
   * Keyed by the R.layout resource id and valued by the local id above. The capacity 54 matches
   * the 54 entries put below, so filling the array needs no growth.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(54);

  static {
    // Each resource id is put once. A second put for the same key would replace the first local
    // id, leaving one constant and its case unreachable.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_form_count_list, LAYOUT_FRAGMENTFORMCOUNTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_form_creation_input, LAYOUT_FRAGMENTFORMCREATIONINPUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_form_creation_input_address, LAYOUT_FRAGMENTFORMCREATIONINPUTADDRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_form_creation_input_date_time, LAYOUT_FRAGMENTFORMCREATIONINPUTDATETIME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_form_creation_input_edit, LAYOUT_FRAGMENTFORMCREATIONINPUTEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_form_creation_input_footer, LAYOUT_FRAGMENTFORMCREATIONINPUTFOOTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_form_creation_input_header, LAYOUT_FRAGMENTFORMCREATIONINPUTHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_form_creation_input_rating, LAYOUT_FRAGMENTFORMCREATIONINPUTRATING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_form_creation_input_selections, LAYOUT_FRAGMENTFORMCREATIONINPUTSELECTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_form_creation_input_upload, LAYOUT_FRAGMENTFORMCREATIONINPUTUPLOAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_form_creation_list, LAYOUT_FRAGMENTFORMCREATIONLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_form_creation_templates, LAYOUT_FRAGMENTFORMCREATIONTEMPLATES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_form_creation_types, LAYOUT_FRAGMENTFORMCREATIONTYPES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_form_data, LAYOUT_FRAGMENTFORMDATA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_form_input_list, LAYOUT_FRAGMENTFORMINPUTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_form_list, LAYOUT_FRAGMENTFORMLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_my_form_list, LAYOUT_FRAGMENTMYFORMLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_form_data_excel, LAYOUT_LAYOUTFORMDATAEXCEL);
    // list_item_form is local id 19 and the first list_item_ entry. Every later entry in this
    // block belongs to the list_item_ group.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_form, LAYOUT_LISTITEMFORM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_form_count_box, LAYOUT_LISTITEMFORMCOUNTBOX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_form_count_date_time, LAYOUT_LISTITEMFORMCOUNTDATETIME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_form_count_edit, LAYOUT_LISTITEMFORMCOUNTEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_form_count_group_submit, LAYOUT_LISTITEMFORMCOUNTGROUPSUBMIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_form_count_label, LAYOUT_LISTITEMFORMCOUNTLABEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_form_count_location, LAYOUT_LISTITEMFORMCOUNTLOCATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_form_count_radio, LAYOUT_LISTITEMFORMCOUNTRADIO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_form_count_radio_answer, LAYOUT_LISTITEMFORMCOUNTRADIOANSWER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_form_count_rating, LAYOUT_LISTITEMFORMCOUNTRATING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_form_count_submit, LAYOUT_LISTITEMFORMCOUNTSUBMIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_form_count_text, LAYOUT_LISTITEMFORMCOUNTTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_form_creation_input_selection, LAYOUT_LISTITEMFORMCREATIONINPUTSELECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_form_creation_type, LAYOUT_LISTITEMFORMCREATIONTYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_form_data_excel_line, LAYOUT_LISTITEMFORMDATAEXCELLINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_form_detail_answer, LAYOUT_LISTITEMFORMDETAILANSWER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_form_input_box, LAYOUT_LISTITEMFORMINPUTBOX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_form_input_button, LAYOUT_LISTITEMFORMINPUTBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_form_input_chip, LAYOUT_LISTITEMFORMINPUTCHIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_form_input_clickable, LAYOUT_LISTITEMFORMINPUTCLICKABLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_form_input_dropdown, LAYOUT_LISTITEMFORMINPUTDROPDOWN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_form_input_edit, LAYOUT_LISTITEMFORMINPUTEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_form_input_label, LAYOUT_LISTITEMFORMINPUTLABEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_form_input_location, LAYOUT_LISTITEMFORMINPUTLOCATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_form_input_radio, LAYOUT_LISTITEMFORMINPUTRADIO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_form_input_rating, LAYOUT_LISTITEMFORMINPUTRATING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_form_input_upload, LAYOUT_LISTITEMFORMINPUTUPLOAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_form_list_deadline, LAYOUT_LISTITEMFORMLISTDEADLINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_form_list_footer, LAYOUT_LISTITEMFORMLISTFOOTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_form_list_header, LAYOUT_LISTITEMFORMLISTHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_form_list_label, LAYOUT_LISTITEMFORMLISTLABEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_form_list_question, LAYOUT_LISTITEMFORMLISTQUESTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_form_list_question_add, LAYOUT_LISTITEMFORMLISTQUESTIONADD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_form_template, LAYOUT_LISTITEMFORMTEMPLATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_my_form, LAYOUT_LISTITEMMYFORM);
    // Last entry. A layout added to this module needs an entry here, a constant, a case in the
    // block method that matches its id, and a tag entry in InnerLayoutIdLookup. Without the entry
    // here, getDataBinder returns null for that layout.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_rating, LAYOUT_LISTITEMRATING);
  }

  /**
   * Handles local ids 1 to 50. Each case accepts the view only when its tag is exactly "layout/"
   * plus the layout name plus "_0", and then constructs that layout's binding from the given
   * component and view. Any other tag for a known id throws IllegalArgumentException naming the
   * received tag. Ids without a case fall out of the switch to null.
   */
  public final ViewDataBinding getDataBinderInFirstBlock(DataBindingComponent component, View view, int localizedLayoutId, Object tag) {
    // The switch is on the local id, not the resource id, so the case labels are the constants 1
    // to 50 rather than R.layout values.
    switch(localizedLayoutId) {
      case  LAYOUT_FRAGMENTFORMCOUNTLIST: {
        // equals is called on the literal, so a tag that is not a String, or a String for another
        // layout, simply compares false and leads to the throw below. A null tag never arrives
        // here through getDataBinder, which rejects it earlier.
        if ("layout/fragment_form_count_list_0".equals(tag)) {
          return new FragmentFormCountListBindingImpl(component, view);
        }
        // Reached only when the layout id is known but the tag does not match. For example, a view
        // tagged "layout/list_item_form_0" passed with the fragment_form_count_list id lands here.
        // The message appends the tag so the mismatch can be read from the exception.
        throw new IllegalArgumentException("The tag for fragment_form_count_list is invalid. Received: " + tag);
      }
      // fragment_form_creation_input is a prefix of the next nine layout names, but whole-string
      // equality keeps their tags apart. "layout/fragment_form_creation_input_edit_0" does not
      // pass this check.
      case  LAYOUT_FRAGMENTFORMCREATIONINPUT: {
        if ("layout/fragment_form_creation_input_0".equals(tag)) {
          return new FragmentFormCreationInputBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_form_creation_input is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFORMCREATIONINPUTADDRESS: {
        if ("layout/fragment_form_creation_input_address_0".equals(tag)) {
          return new FragmentFormCreationInputAddressBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_form_creation_input_address is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFORMCREATIONINPUTDATETIME: {
        if ("layout/fragment_form_creation_input_date_time_0".equals(tag)) {
          return new FragmentFormCreationInputDateTimeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_form_creation_input_date_time is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFORMCREATIONINPUTEDIT: {
        if ("layout/fragment_form_creation_input_edit_0".equals(tag)) {
          return new FragmentFormCreationInputEditBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_form_creation_input_edit is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFORMCREATIONINPUTFOOTER: {
        if ("layout/fragment_form_creation_input_footer_0".equals(tag)) {
          return new FragmentFormCreationInputFooterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_form_creation_input_footer is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFORMCREATIONINPUTHEADER: {
        if ("layout/fragment_form_creation_input_header_0".equals(tag)) {
          return new FragmentFormCreationInputHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_form_creation_input_header is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFORMCREATIONINPUTRATING: {
        if ("layout/fragment_form_creation_input_rating_0".equals(tag)) {
          return new FragmentFormCreationInputRatingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_form_creation_input_rating is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFORMCREATIONINPUTSELECTIONS: {
        if ("layout/fragment_form_creation_input_selections_0".equals(tag)) {
          return new FragmentFormCreationInputSelectionsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_form_creation_input_selections is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFORMCREATIONINPUTUPLOAD: {
        if ("layout/fragment_form_creation_input_upload_0".equals(tag)) {
          return new FragmentFormCreationInputUploadBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_form_creation_input_upload is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFORMCREATIONLIST: {
        if ("layout/fragment_form_creation_list_0".equals(tag)) {
          return new FragmentFormCreationListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_form_creation_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFORMCREATIONTEMPLATES: {
        if ("layout/fragment_form_creation_templates_0".equals(tag)) {
          return new FragmentFormCreationTemplatesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_form_creation_templates is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFORMCREATIONTYPES: {
        if ("layout/fragment_form_creation_types_0".equals(tag)) {
          return new FragmentFormCreationTypesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_form_creation_types is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFORMDATA: {
        if ("layout/fragment_form_data_0".equals(tag)) {
          return new FragmentFormDataBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_form_data is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFORMINPUTLIST: {
        if ("layout/fragment_form_input_list_0".equals(tag)) {
          return new FragmentFormInputListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_form_input_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFORMLIST: {
        if ("layout/fragment_form_list_0".equals(tag)) {
          return new FragmentFormListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_form_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMYFORMLIST: {
        if ("layout/fragment_my_form_list_0".equals(tag)) {
          return new FragmentMyFormListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_my_form_list is invalid. Received: " + tag);
      }
      // The tag is still "layout/" plus the file name, so for this layout it contains the word
      // layout twice.
      case  LAYOUT_LAYOUTFORMDATAEXCEL: {
        if ("layout/layout_form_data_excel_0".equals(tag)) {
          return new LayoutFormDataExcelBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_form_data_excel is invalid. Received: " + tag);
      }
      // list_item_form is a prefix of many other layout names, but the check is whole-string
      // equality. "layout/list_item_form_count_box_0" does not match here and is only accepted
      // under local id 20.
      case  LAYOUT_LISTITEMFORM: {
        if ("layout/list_item_form_0".equals(tag)) {
          return new ListItemFormBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_form is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMFORMCOUNTBOX: {
        if ("layout/list_item_form_count_box_0".equals(tag)) {
          return new ListItemFormCountBoxBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_form_count_box is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMFORMCOUNTDATETIME: {
        if ("layout/list_item_form_count_date_time_0".equals(tag)) {
          return new ListItemFormCountDateTimeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_form_count_date_time is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMFORMCOUNTEDIT: {
        if ("layout/list_item_form_count_edit_0".equals(tag)) {
          return new ListItemFormCountEditBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_form_count_edit is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMFORMCOUNTGROUPSUBMIT: {
        if ("layout/list_item_form_count_group_submit_0".equals(tag)) {
          return new ListItemFormCountGroupSubmitBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_form_count_group_submit is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMFORMCOUNTLABEL: {
        if ("layout/list_item_form_count_label_0".equals(tag)) {
          return new ListItemFormCountLabelBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_form_count_label is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMFORMCOUNTLOCATION: {
        if ("layout/list_item_form_count_location_0".equals(tag)) {
          return new ListItemFormCountLocationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_form_count_location is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMFORMCOUNTRADIO: {
        if ("layout/list_item_form_count_radio_0".equals(tag)) {
          return new ListItemFormCountRadioBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_form_count_radio is invalid. Received: " + tag);
      }
      // Local id 27, separate from the radio layout at 26. Only the extra "_answer" in the tag
      // tells the two apart, and each case accepts just its own tag.
      case  LAYOUT_LISTITEMFORMCOUNTRADIOANSWER: {
        if ("layout/list_item_form_count_radio_answer_0".equals(tag)) {
          return new ListItemFormCountRadioAnswerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_form_count_radio_answer is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMFORMCOUNTRATING: {
        if ("layout/list_item_form_count_rating_0".equals(tag)) {
          return new ListItemFormCountRatingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_form_count_rating is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMFORMCOUNTSUBMIT: {
        if ("layout/list_item_form_count_submit_0".equals(tag)) {
          return new ListItemFormCountSubmitBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_form_count_submit is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMFORMCOUNTTEXT: {
        if ("layout/list_item_form_count_text_0".equals(tag)) {
          return new ListItemFormCountTextBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_form_count_text is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMFORMCREATIONINPUTSELECTION: {
        if ("layout/list_item_form_creation_input_selection_0".equals(tag)) {
          return new ListItemFormCreationInputSelectionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_form_creation_input_selection is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMFORMCREATIONTYPE: {
        if ("layout/list_item_form_creation_type_0".equals(tag)) {
          return new ListItemFormCreationTypeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_form_creation_type is invalid. Received: " + tag);
      }
      // Local id 33. Like every case here, the binding is built only after the tag check succeeds,
      // so no binding object exists when the exception is thrown.
      case  LAYOUT_LISTITEMFORMDATAEXCELLINE: {
        if ("layout/list_item_form_data_excel_line_0".equals(tag)) {
          return new ListItemFormDataExcelLineBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_form_data_excel_line is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMFORMDETAILANSWER: {
        if ("layout/list_item_form_detail_answer_0".equals(tag)) {
          return new ListItemFormDetailAnswerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_form_detail_answer is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMFORMINPUTBOX: {
        if ("layout/list_item_form_input_box_0".equals(tag)) {
          return new ListItemFormInputBoxBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_form_input_box is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMFORMINPUTBUTTON: {
        if ("layout/list_item_form_input_button_0".equals(tag)) {
          return new ListItemFormInputButtonBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_form_input_button is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMFORMINPUTCHIP: {
        if ("layout/list_item_form_input_chip_0".equals(tag)) {
          return new ListItemFormInputChipBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_form_input_chip is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMFORMINPUTCLICKABLE: {
        if ("layout/list_item_form_input_clickable_0".equals(tag)) {
          return new ListItemFormInputClickableBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_form_input_clickable is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMFORMINPUTDROPDOWN: {
        if ("layout/list_item_form_input_dropdown_0".equals(tag)) {
          return new ListItemFormInputDropdownBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_form_input_dropdown is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMFORMINPUTEDIT: {
        if ("layout/list_item_form_input_edit_0".equals(tag)) {
          return new ListItemFormInputEditBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_form_input_edit is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMFORMINPUTLABEL: {
        if ("layout/list_item_form_input_label_0".equals(tag)) {
          return new ListItemFormInputLabelBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_form_input_label is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMFORMINPUTLOCATION: {
        if ("layout/list_item_form_input_location_0".equals(tag)) {
          return new ListItemFormInputLocationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_form_input_location is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMFORMINPUTRADIO: {
        if ("layout/list_item_form_input_radio_0".equals(tag)) {
          return new ListItemFormInputRadioBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_form_input_radio is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMFORMINPUTRATING: {
        if ("layout/list_item_form_input_rating_0".equals(tag)) {
          return new ListItemFormInputRatingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_form_input_rating is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMFORMINPUTUPLOAD: {
        if ("layout/list_item_form_input_upload_0".equals(tag)) {
          return new ListItemFormInputUploadBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_form_input_upload is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMFORMLISTDEADLINE: {
        if ("layout/list_item_form_list_deadline_0".equals(tag)) {
          return new ListItemFormListDeadlineBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_form_list_deadline is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMFORMLISTFOOTER: {
        if ("layout/list_item_form_list_footer_0".equals(tag)) {
          return new ListItemFormListFooterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_form_list_footer is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMFORMLISTHEADER: {
        if ("layout/list_item_form_list_header_0".equals(tag)) {
          return new ListItemFormListHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_form_list_header is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMFORMLISTLABEL: {
        if ("layout/list_item_form_list_label_0".equals(tag)) {
          return new ListItemFormListLabelBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_form_list_label is invalid. Received: " + tag);
      }
      // Local id 50 is the last one this switch covers. Ids 51 to 54 never arrive here through
      // getDataBinder, which routes them to getDataBinderInSecondBlock.
      case  LAYOUT_LISTITEMFORMLISTQUESTION: {
        if ("layout/list_item_form_list_question_0".equals(tag)) {
          return new ListItemFormListQuestionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_form_list_question is invalid. Received: " + tag);
      }
    }
    // Returned for a local id with no case in this switch. Through getDataBinder this does not
    // happen for ids 1 to 50, since each of them has a case above.
    return null;
  }

  /**
   * Handles local ids 51 to 54 with the same tag rule as the first block. An exact match builds
   * the binding, and a mismatch throws IllegalArgumentException with the received tag.
   */
  public final ViewDataBinding getDataBinderInSecondBlock(DataBindingComponent component, View view, int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      // list_item_form_list_question_add sorts right after list_item_form_list_question at id 50.
      // That is why the two sit in different methods even though their names are close.
      case  LAYOUT_LISTITEMFORMLISTQUESTIONADD: {
        if ("layout/list_item_form_list_question_add_0".equals(tag)) {
          return new ListItemFormListQuestionAddBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_form_list_question_add is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMFORMTEMPLATE: {
        if ("layout/list_item_form_template_0".equals(tag)) {
          return new ListItemFormTemplateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_form_template is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMMYFORM: {
        if ("layout/list_item_my_form_0".equals(tag)) {
          return new ListItemMyFormBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_my_form is invalid. Received: " + tag);
      }
      // Local id 54, the highest. A layout numbered 55 would need a case after this one, and would
      // still map to block 1 because (55 - 1) / 50 is 1.
      case  LAYOUT_LISTITEMRATING: {
        if ("layout/list_item_rating_0".equals(tag)) {
          return new ListItemRatingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_rating is invalid. Received: " + tag);
      }
    }
    // Null for ids with no case here, such as an id from the first block if this method were
    // called directly with it.
    return null;
  }

  /**
   * Resolves a single-root view in three steps: resource id to local id, then the tag check, then
   * dispatch to a block. It returns null when the layout id is not in INTERNAL_LAYOUT_ID_LOOKUP.
   * It throws when the layout is known but the view has no tag or the wrong one. Example:
   * R.layout.list_item_rating gives local id 54, block (54 - 1) / 50 = 1, and with tag
   * "layout/list_item_rating_0" the result is ListItemRatingBindingImpl.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get yields 0 for an unknown key, and no layout constant uses 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only known layouts go on to the tag check. An unknown layout id skips it, so an untagged
    // view of a foreign layout is answered with null rather than an exception.
    if(localizedLayoutId > 0) {
      // Only the view passed in is read here; its children and their tags play no part in choosing
      // the binding.
      final Object tag = view.getTag();
      // A null tag is rejected here with a RuntimeException before any block is chosen. Without
      // this check the block methods would see equals compare false and report an
      // IllegalArgumentException instead.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // layouts are handled in blocks of 50
      int blockIndex = (localizedLayoutId - 1) / 50;
      // Local id 50 gives (50 - 1) / 50 = 0 and goes to the first block. Id 51 gives 50 / 50 = 1
      // and goes to the second, and id 54 gives 53 / 50 = 1. Subtracting 1 first keeps id 50 in
      // the first block; without it, 50 / 50 would send it to the second.
      if (blockIndex == 0) {
        return getDataBinderInFirstBlock(component, view, localizedLayoutId, tag);
      }
      // Only two blocks exist. A local id of 101 or more would give block 2, which neither branch
      // takes, so the call would end in the null below.
      if (blockIndex == 1) {
        return getDataBinderInSecondBlock(component, view, localizedLayoutId, tag);
      }
    }
    // Null tells the caller that this mapper has no binding for the layout id.
    return null;
  }

  /**
   * Multi-view variant. A null or empty array returns null. For a known layout, the first view's
   * tag must be non-null or a RuntimeException is thrown. On every path that does not throw, the
   * result is null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // The length check comes before views[0] is read, so an empty array cannot raise
    // ArrayIndexOutOfBoundsException.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same lookup as the single-view method: 0 for a resource id this mapper does not list.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is examined; the other views in the array are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse lookup from a view tag string to its R.layout id through InnerLayoutIdLookup. It
   * returns 0 for null or unknown tags. For example, "layout/list_item_rating_0" gives
   * R.layout.list_item_rating, while "layout/list_item_rating_1" gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag maps to 0, the same value returned for any tag this mapper does not know.
    if (tag == null) {
      return 0;
    }
    // Held as Integer so that a missing key comes back as null instead of being unboxed.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check comes before unboxing. Returning tmpVal directly when it is null would throw
    // NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the name of a binding variable id from InnerBrLookup. SparseArray.get returns null for
   * a missing key, so any id outside 0 to 100, negatives included, gives null. For example, 0
   * gives "_all", 57 gives "label" and 97 gives "title".
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Builds a new list of three other mappers on each call. The initial capacity 3 equals the
   * number of add calls, so the list never grows. Entries appear in the order they are added, and
   * nothing here checks for duplicates or for overlap with this mapper's own layouts.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    // Each entry is a fresh instance created by its no-argument constructor. This mapper does not
    // keep them, so repeated calls return distinct objects.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new cn.com.syrorix.edu.repository2.DataBinderMapperImpl());
    result.add(new com.syrorix.databindingtools.DataBinderMapperImpl());
    return result;
  }

  /**
   * Table from numeric binding variable id to the variable's name, read by convertBrIdToString.
   * Ids run without gaps from 0 to 100, which makes 101 entries and matches the capacity given to
   * the SparseArray.
   */
  public static class InnerBrLookup {
    /**
     * Public and static, so one table serves every instance. It is filled once when the class
     * initializes.
     */
    public static final SparseArray<String> sKeys = new SparseArray<String>(101);

    static {
      // Id 0 holds "_all", and every named variable starts at 1. From there the names run in
      // ascending character-code order: "countSubmitVM" comes before "countyInputVisible" because
      // upper-case letters sort before lower-case ones.
      sKeys.put(0, "_all");
      // The numbers follow from that sort, so renaming or adding a variable shifts the ids of
      // every later name in this table.
      sKeys.put(1, "answerHolder");
      sKeys.put(2, "answerVM");
      sKeys.put(3, "boxInputVM");
      sKeys.put(4, "btnInputVM");
      sKeys.put(5, "calendarVisible");
      sKeys.put(6, "checkedIndex");
      sKeys.put(7, "childViewModel");
      sKeys.put(8, "cityInputVisible");
      sKeys.put(9, "cityLabel");
      sKeys.put(10, "clickableInputVM");
      sKeys.put(11, "content");
      sKeys.put(12, "countBoxItemVM");
      sKeys.put(13, "countDateTimeItemVM");
      sKeys.put(14, "countEditItemVM");
      sKeys.put(15, "countGroupSubmitVM");
      sKeys.put(16, "countItemLabelVM");
      sKeys.put(17, "countListVM");
      sKeys.put(18, "countLocationItemVM");
      sKeys.put(19, "countRadioItemVM");
      sKeys.put(20, "countRatingItemVM");
      sKeys.put(21, "countSubmitVM");
      sKeys.put(22, "countyInputVisible");
      sKeys.put(23, "countyLabel");
      sKeys.put(24, "creationInputChoiceVM");
      sKeys.put(25, "creationInputDateTimeVM");
      sKeys.put(26, "creationInputEditVM");
      sKeys.put(27, "creationInputLocationVM");
      sKeys.put(28, "creationInputRatingVM");
      sKeys.put(29, "creationInputUploadVM");
      sKeys.put(30, "creationInputVM");
      sKeys.put(31, "creationListVM");
      sKeys.put(32, "creationType");
      sKeys.put(33, "creationTypeListVM");
      sKeys.put(34, "dataListVM");
      sKeys.put(35, "descViewVisible");
      sKeys.put(36, "detailInputVisible");
      sKeys.put(37, "detailText");
      sKeys.put(38, "disable");
      sKeys.put(39, "dropdownInputVM");
      sKeys.put(40, "editInputVM");
      sKeys.put(41, "emptyImageResId");
      sKeys.put(42, "emptyText");
      sKeys.put(43, "emptyViewVisible");
      sKeys.put(44, "endDrawable");
      sKeys.put(45, "extraSelectionVisible");
      sKeys.put(46, "footVM");
      sKeys.put(47, "formData");
      sKeys.put(48, "formDataVM");
      sKeys.put(49, "formListVM");
      sKeys.put(50, "formTemplateListVM");
      sKeys.put(51, "hasExtraOption");
      sKeys.put(52, "imeOptions");
      sKeys.put(53, "inputError");
      sKeys.put(54, "inputFooterVM");
      sKeys.put(55, "inputHeaderVM");
      sKeys.put(56, "inputListVM");
      sKeys.put(57, "label");
      sKeys.put(58, "labelInputVM");
      sKeys.put(59, "layoutManager");
      sKeys.put(60, "listCoverView");
      sKeys.put(61, "listDeadlineVM");
      sKeys.put(62, "listFooterVM");
      sKeys.put(63, "listHeaderVM");
      sKeys.put(64, "listLabelVM");
      sKeys.put(65, "listQuestionAddVM");
      sKeys.put(66, "listQuestionVM");
      sKeys.put(67, "liveData");
      sKeys.put(68, "liveVM");
      sKeys.put(69, "locationInputVM");
      sKeys.put(70, "myFormItemVM");
      sKeys.put(71, "notSet");
      sKeys.put(72, "onOkInSoftKeyboardListener");
      sKeys.put(73, "provinceLabel");
      sKeys.put(74, "publishTime");
      sKeys.put(75, "questionListVM");
      sKeys.put(76, "radioInputVM");
      sKeys.put(77, "ratingDrawable");
      sKeys.put(78, "ratingInputVM");
      sKeys.put(79, "recycling");
      sKeys.put(80, "refreshStatus");
      sKeys.put(81, "scrollPosition");
      sKeys.put(82, "secondBtnDrawable");
      sKeys.put(83, "secondBtnText");
      sKeys.put(84, "selectedItemText");
      sKeys.put(85, "selectedMaxValue");
      sKeys.put(86, "selectedMinValue");
      sKeys.put(87, "selectedSubTypeValue");
      sKeys.put(88, "selectionItemVM");
      sKeys.put(89, "statusColor");
      sKeys.put(90, "statusText");
      sKeys.put(91, "studentListVM");
      sKeys.put(92, "templateItemVM");
      sKeys.put(93, "textArray");
      sKeys.put(94, "textInputType");
      sKeys.put(95, "textMinLines");
      sKeys.put(96, "textVM");
      sKeys.put(97, "title");
      sKeys.put(98, "titleNotSet");
      sKeys.put(99, "uploadInputVM");
      // Id 100 is the last entry, so convertBrIdToString(101) returns null.
      sKeys.put(100, "viewVisible");
    }
  }

  /**
   * Table from tag string to R.layout id, the inverse of the tags tested in the block methods, and
   * read by getLayoutId. Each key is "layout/" plus the layout name plus "_0". Each of the 54
   * layouts in INTERNAL_LAYOUT_ID_LOOKUP has exactly one key here.
   */
  public static class InnerLayoutIdLookup {
    /**
     * A HashMap is used because the keys are strings; the 54 is only the initial capacity passed
     * to the map.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(54);

    static {
      // Keys must match the literals in the block methods character for character. Otherwise
      // getLayoutId could return a layout whose binding then fails the tag check, or fail to find
      // a tag those methods accept.
      sKeys.put("layout/fragment_form_count_list_0", R.layout.fragment_form_count_list);
      sKeys.put("layout/fragment_form_creation_input_0", R.layout.fragment_form_creation_input);
      sKeys.put("layout/fragment_form_creation_input_address_0", R.layout.fragment_form_creation_input_address);
      sKeys.put("layout/fragment_form_creation_input_date_time_0", R.layout.fragment_form_creation_input_date_time);
      sKeys.put("layout/fragment_form_creation_input_edit_0", R.layout.fragment_form_creation_input_edit);
      sKeys.put("layout/fragment_form_creation_input_footer_0", R.layout.fragment_form_creation_input_footer);
      sKeys.put("layout/fragment_form_creation_input_header_0", R.layout.fragment_form_creation_input_header);
      sKeys.put("layout/fragment_form_creation_input_rating_0", R.layout.fragment_form_creation_input_rating);
      sKeys.put("layout/fragment_form_creation_input_selections_0", R.layout.fragment_form_creation_input_selections);
      sKeys.put("layout/fragment_form_creation_input_upload_0", R.layout.fragment_form_creation_input_upload);
      sKeys.put("layout/fragment_form_creation_list_0", R.layout.fragment_form_creation_list);
      sKeys.put("layout/fragment_form_creation_templates_0", R.layout.fragment_form_creation_templates);
      sKeys.put("layout/fragment_form_creation_types_0", R.layout.fragment_form_creation_types);
      sKeys.put("layout/fragment_form_data_0", R.layout.fragment_form_data);
      sKeys.put("layout/fragment_form_input_list_0", R.layout.fragment_form_input_list);
      sKeys.put("layout/fragment_form_list_0", R.layout.fragment_form_list);
      sKeys.put("layout/fragment_my_form_list_0", R.layout.fragment_my_form_list);
      sKeys.put("layout/layout_form_data_excel_0", R.layout.layout_form_data_excel);
      sKeys.put("layout/list_item_form_0", R.layout.list_item_form);
      sKeys.put("layout/list_item_form_count_box_0", R.layout.list_item_form_count_box);
      sKeys.put("layout/list_item_form_count_date_time_0", R.layout.list_item_form_count_date_time);
      sKeys.put("layout/list_item_form_count_edit_0", R.layout.list_item_form_count_edit);
      sKeys.put("layout/list_item_form_count_group_submit_0", R.layout.list_item_form_count_group_submit);
      sKeys.put("layout/list_item_form_count_label_0", R.layout.list_item_form_count_label);
      sKeys.put("layout/list_item_form_count_location_0", R.layout.list_item_form_count_location);
      sKeys.put("layout/list_item_form_count_radio_0", R.layout.list_item_form_count_radio);
      sKeys.put("layout/list_item_form_count_radio_answer_0", R.layout.list_item_form_count_radio_answer);
      sKeys.put("layout/list_item_form_count_rating_0", R.layout.list_item_form_count_rating);
      sKeys.put("layout/list_item_form_count_submit_0", R.layout.list_item_form_count_submit);
      sKeys.put("layout/list_item_form_count_text_0", R.layout.list_item_form_count_text);
      sKeys.put("layout/list_item_form_creation_input_selection_0", R.layout.list_item_form_creation_input_selection);
      sKeys.put("layout/list_item_form_creation_type_0", R.layout.list_item_form_creation_type);
      sKeys.put("layout/list_item_form_data_excel_line_0", R.layout.list_item_form_data_excel_line);
      sKeys.put("layout/list_item_form_detail_answer_0", R.layout.list_item_form_detail_answer);
      sKeys.put("layout/list_item_form_input_box_0", R.layout.list_item_form_input_box);
      sKeys.put("layout/list_item_form_input_button_0", R.layout.list_item_form_input_button);
      sKeys.put("layout/list_item_form_input_chip_0", R.layout.list_item_form_input_chip);
      sKeys.put("layout/list_item_form_input_clickable_0", R.layout.list_item_form_input_clickable);
      sKeys.put("layout/list_item_form_input_dropdown_0", R.layout.list_item_form_input_dropdown);
      sKeys.put("layout/list_item_form_input_edit_0", R.layout.list_item_form_input_edit);
      sKeys.put("layout/list_item_form_input_label_0", R.layout.list_item_form_input_label);
      sKeys.put("layout/list_item_form_input_location_0", R.layout.list_item_form_input_location);
      sKeys.put("layout/list_item_form_input_radio_0", R.layout.list_item_form_input_radio);
      sKeys.put("layout/list_item_form_input_rating_0", R.layout.list_item_form_input_rating);
      sKeys.put("layout/list_item_form_input_upload_0", R.layout.list_item_form_input_upload);
      sKeys.put("layout/list_item_form_list_deadline_0", R.layout.list_item_form_list_deadline);
      sKeys.put("layout/list_item_form_list_footer_0", R.layout.list_item_form_list_footer);
      sKeys.put("layout/list_item_form_list_header_0", R.layout.list_item_form_list_header);
      sKeys.put("layout/list_item_form_list_label_0", R.layout.list_item_form_list_label);
      sKeys.put("layout/list_item_form_list_question_0", R.layout.list_item_form_list_question);
      sKeys.put("layout/list_item_form_list_question_add_0", R.layout.list_item_form_list_question_add);
      sKeys.put("layout/list_item_form_template_0", R.layout.list_item_form_template);
      sKeys.put("layout/list_item_my_form_0", R.layout.list_item_my_form);
      // Final entry. The tag maps back to list_item_rating, whose local id is 54, the last one in
      // getDataBinderInSecondBlock.
      sKeys.put("layout/list_item_rating_0", R.layout.list_item_rating);
    }
  }
}
