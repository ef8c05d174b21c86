/*
 * Maps this module's Android layout resource ids and root-view tags to the generated binding
 * classes that data binding builds for them. A layout id is turned into a small index through
 * layoutIndexes. The index picks one of two range methods by splitting indexes into blocks of
 * fifty, and that method checks the root view's tag against the exact expected string before it
 * constructs the binding. getLayoutId runs the other way, from a tag string to a layout id through
 * LayoutIds.tagMapping, and convertBrIdToString turns a numeric binding property id into its name
 * through BrIds. Each layout has to appear consistently in layoutIndexes, in one range switch and
 * in tagMapping.
 */
package com.syrorix.edu.im;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.syrorix.edu.im.databinding.ActivityDiscussInfoBindingImpl;
import com.syrorix.edu.im.databinding.ActivityFriendRequestBindingImpl;
import com.syrorix.edu.im.databinding.ActivityLocationFindBindingImpl;
import com.syrorix.edu.im.databinding.ActivityShareBindingImpl;
import com.syrorix.edu.im.databinding.ActivityUserChatInfoBindingImpl;
import com.syrorix.edu.im.databinding.ActivityUserInfoBindingImpl;
import com.syrorix.edu.im.databinding.ChatItemFileLeftBindingImpl;
import com.syrorix.edu.im.databinding.ChatItemFileRightBindingImpl;
import com.syrorix.edu.im.databinding.ChatItemLoadingBindingImpl;
import com.syrorix.edu.im.databinding.ChatItemLocationLeftBindingImpl;
import com.syrorix.edu.im.databinding.ChatItemLocationRightBindingImpl;
import com.syrorix.edu.im.databinding.ChatItemNoticeBindingImpl;
import com.syrorix.edu.im.databinding.ChatItemPicLeftBindingImpl;
import com.syrorix.edu.im.databinding.ChatItemPicRightBindingImpl;
import com.syrorix.edu.im.databinding.ChatItemTaskLeftBindingImpl;
import com.syrorix.edu.im.databinding.ChatItemTaskRightBindingImpl;
import com.syrorix.edu.im.databinding.ChatItemTextLeftBindingImpl;
import com.syrorix.edu.im.databinding.ChatItemTextRightBindingImpl;
import com.syrorix.edu.im.databinding.ChatItemVideoLeftBindingImpl;
import com.syrorix.edu.im.databinding.ChatItemVideoRightBindingImpl;
import com.syrorix.edu.im.databinding.ChatItemVoiceLeftBindingImpl;
import com.syrorix.edu.im.databinding.ChatItemVoiceRightBindingImpl;
import com.syrorix.edu.im.databinding.ChatViewReceiptBindingImpl;
import com.syrorix.edu.im.databinding.ChatViewStatusRightBindingImpl;
import com.syrorix.edu.im.databinding.FragmentCaptureAttentionBindingImpl;
import com.syrorix.edu.im.databinding.FragmentChatReceiptMessageBindingImpl;
import com.syrorix.edu.im.databinding.FragmentLetter1BindingImpl;
import com.syrorix.edu.im.databinding.FragmentSystemNoticeSetBindingImpl;
import com.syrorix.edu.im.databinding.GridItemPictureBindingImpl;
import com.syrorix.edu.im.databinding.GridItemSimplePictureBindingImpl;
import com.syrorix.edu.im.databinding.LayoutAttachmentBindingImpl;
import com.syrorix.edu.im.databinding.LayoutDashboardNoticeBindingImpl;
import com.syrorix.edu.im.databinding.LayoutGridLiveBindingBindingImpl;
import com.syrorix.edu.im.databinding.LayoutNewsBindingImpl;
import com.syrorix.edu.im.databinding.LayoutTaskFromBindingImpl;
import com.syrorix.edu.im.databinding.ListItemChatReceiptUserBindingImpl;
import com.syrorix.edu.im.databinding.ListItemChatSearchConversationBindingImpl;
import com.syrorix.edu.im.databinding.ListItemChatSearchMessageBindingImpl;
import com.syrorix.edu.im.databinding.ListItemContactBindingImpl;
import com.syrorix.edu.im.databinding.ListItemContactSearchBindingImpl;
import com.syrorix.edu.im.databinding.ListItemConversationBindingImpl;
import com.syrorix.edu.im.databinding.ListItemDiscussBindingImpl;
import com.syrorix.edu.im.databinding.ListItemDiscussMemberBindingImpl;
import com.syrorix.edu.im.databinding.ListItemFriendRequestBindingImpl;
import com.syrorix.edu.im.databinding.ListItemGlobalSearchBindingImpl;
import com.syrorix.edu.im.databinding.ListItemLetterBindingImpl;
import com.syrorix.edu.im.databinding.ListItemPoiInfoBindingImpl;
import com.syrorix.edu.im.databinding.ListItemSelectionBubbleBindingImpl;
import com.syrorix.edu.im.databinding.ListItemShareBindingImpl;
import com.syrorix.edu.im.databinding.ListItemSystemNoticeBindingImpl;
import com.syrorix.edu.im.databinding.ListItemUserClassBindingImpl;
import com.syrorix.edu.im.databinding.ListItemUsersBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Extends the library's DataBinderMapper and overrides its lookup methods. All lookup state lives
 * in static tables filled by static initializers, so the class declares no instance fields and
 * every instance answers the same way.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Keyed by R.layout id, with a private index from 1 to 55 as the value. No layout uses index 0,
   * because SparseIntArray.get returns 0 for a missing key, and getDataBinder relies on that to
   * treat any value above 0 as a known layout. The argument 52 is only the starting capacity; the
   * array grows to hold all 55 entries.
   */
  public static final SparseIntArray layoutIndexes = new SparseIntArray(52);

  static {
    // Each index here must equal the case number that builds the same layout in
    // createBindingFirstRange or createBindingSecondRange. If two values were swapped, a view
    // would reach the other layout's case, fail its tag comparison and throw
    // IllegalArgumentException.
    layoutIndexes.put(com.syrorix.edu.im.R.layout.activity_discuss_info, 1);
    layoutIndexes.put(com.syrorix.edu.im.R.layout.activity_friend_request, 2);
    layoutIndexes.put(com.syrorix.edu.im.R.layout.activity_location_find, 3);
    layoutIndexes.put(com.syrorix.edu.im.R.layout.activity_share, 4);
    layoutIndexes.put(com.syrorix.edu.im.R.layout.activity_user_chat_info, 5);
    layoutIndexes.put(com.syrorix.edu.im.R.layout.activity_user_info, 6);
    layoutIndexes.put(com.syrorix.edu.im.R.layout.chat_item_file_left, 7);
    layoutIndexes.put(com.syrorix.edu.im.R.layout.chat_item_file_right, 8);
    layoutIndexes.put(com.syrorix.edu.im.R.layout.chat_item_loading, 9);
    layoutIndexes.put(com.syrorix.edu.im.R.layout.chat_item_location_left, 10);
    layoutIndexes.put(com.syrorix.edu.im.R.layout.chat_item_location_right, 11);
    layoutIndexes.put(com.syrorix.edu.im.R.layout.chat_item_notice, 12);
    layoutIndexes.put(com.syrorix.edu.im.R.layout.chat_item_pic_left, 13);
    layoutIndexes.put(com.syrorix.edu.im.R.layout.chat_item_pic_right, 14);
    layoutIndexes.put(com.syrorix.edu.im.R.layout.chat_item_task_left, 15);
    layoutIndexes.put(com.syrorix.edu.im.R.layout.chat_item_task_right, 16);
    layoutIndexes.put(com.syrorix.edu.im.R.layout.chat_item_text_left, 17);
    layoutIndexes.put(com.syrorix.edu.im.R.layout.chat_item_text_right, 18);
    layoutIndexes.put(com.syrorix.edu.im.R.layout.chat_item_video_left, 19);
    layoutIndexes.put(com.syrorix.edu.im.R.layout.chat_item_video_right, 20);
    layoutIndexes.put(com.syrorix.edu.im.R.layout.chat_item_voice_left, 21);
    layoutIndexes.put(com.syrorix.edu.im.R.layout.chat_item_voice_right, 22);
    layoutIndexes.put(com.syrorix.edu.im.R.layout.chat_view_receipt, 23);
    layoutIndexes.put(com.syrorix.edu.im.R.layout.chat_view_status_right, 24);
    layoutIndexes.put(com.syrorix.edu.im.R.layout.fragment_capture_attention, 25);
    layoutIndexes.put(com.syrorix.edu.im.R.layout.fragment_chat_receipt_message, 26);
    layoutIndexes.put(com.syrorix.edu.im.R.layout.fragment_letter1, 27);
    layoutIndexes.put(com.syrorix.edu.im.R.layout.fragment_system_notice_set, 28);
    layoutIndexes.put(com.syrorix.edu.im.R.layout.grid_item_picture, 29);
    layoutIndexes.put(com.syrorix.edu.im.R.layout.grid_item_simple_picture, 30);
    layoutIndexes.put(com.syrorix.edu.im.R.layout.layout_attachment, 31);
    layoutIndexes.put(com.syrorix.edu.im.R.layout.layout_dashboard_notice, 32);
    layoutIndexes.put(com.syrorix.edu.im.R.layout.layout_grid_live_binding, 33);
    layoutIndexes.put(com.syrorix.edu.im.R.layout.layout_news, 34);
    layoutIndexes.put(com.syrorix.edu.im.R.layout.layout_task_from, 35);
    layoutIndexes.put(com.syrorix.edu.im.R.layout.list_item_chat_receipt_user, 36);
    layoutIndexes.put(com.syrorix.edu.im.R.layout.list_item_chat_search_conversation, 37);
    layoutIndexes.put(com.syrorix.edu.im.R.layout.list_item_chat_search_message, 38);
    layoutIndexes.put(com.syrorix.edu.im.R.layout.list_item_contact, 39);
    layoutIndexes.put(com.syrorix.edu.im.R.layout.list_item_contact_search, 40);
    layoutIndexes.put(com.syrorix.edu.im.R.layout.list_item_conversation, 41);
    layoutIndexes.put(com.syrorix.edu.im.R.layout.list_item_discuss, 42);
    layoutIndexes.put(com.syrorix.edu.im.R.layout.list_item_discuss_member, 43);
    layoutIndexes.put(com.syrorix.edu.im.R.layout.list_item_friend_request, 44);
    layoutIndexes.put(com.syrorix.edu.im.R.layout.list_item_global_search, 45);
    layoutIndexes.put(com.syrorix.edu.im.R.layout.list_item_letter, 46);
    layoutIndexes.put(com.syrorix.edu.im.R.layout.list_item_poi_info, 47);
    layoutIndexes.put(com.syrorix.edu.im.R.layout.list_item_selection_bubble, 48);
    layoutIndexes.put(com.syrorix.edu.im.R.layout.list_item_share, 49);
    layoutIndexes.put(com.syrorix.edu.im.R.layout.list_item_system_notice, 50);
    layoutIndexes.put(com.syrorix.edu.im.R.layout.list_item_user_class, 51);
    // Indexes 51 and 52, and the three put below, all give (index - 1) / 50 equal to 1, so
    // getDataBinder sends them to createBindingSecondRange and not to the first range method.
    layoutIndexes.put(com.syrorix.edu.im.R.layout.list_item_users, 52);
    // The conversation tab's layout, which MainTeacherFragment's second tab inflates.
    layoutIndexes.put(com.syrorix.edu.im.R.layout.fragment_list_conversation, 53);
    // The location finder's and the pass record's layouts.
    layoutIndexes.put(com.syrorix.edu.im.R.layout.activity_location_amap_find, 54);
    layoutIndexes.put(com.syrorix.edu.im.R.layout.fragment_capture_pass, 55);
  }

  /**
   * Builds the binding for a layout inflated as a single root view. The layout id is first reduced
   * to this module's index. An unknown id returns null, and a known id is dispatched by block
   * number to a range method, which either builds the binding or throws on a mismatched tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get yields 0 for an id absent from the table, which the test below reads as
    // an unknown layout.
    int localizedLayoutId = layoutIndexes.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read once here and passed down, because both range methods compare it against
      // the exact string expected for their layout.
      final Object tag = view.getTag();
      // A known layout whose root view has no tag is an error, not an unknown layout, so a null
      // tag throws here instead of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Splits indexes into blocks of fifty: 1 to 50 give 0 and 51 to 100 give 1. For example,
      // index 50 gives 49 / 50 = 0 and stays in the first range, while index 53 gives 52 / 50 = 1
      // and goes to the second range.
      final int subDataBindingFeature = (localizedLayoutId - 1) / 50;
      // Only blocks 0 and 1 have a case. An index above 100 would match neither case and fall
      // through to the final return null without building anything.
      switch(subDataBindingFeature) {
        case 0: {
          return createBindingFirstRange(component, view, localizedLayoutId, tag);
        }
        case 1: {
          return createBindingSecondRange(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached for layout ids missing from layoutIndexes and for any block number without a case.
    return null;
  }

  /**
   * Handles a layout inflated as several root views. For every input this overload either returns
   * null or throws; it constructs no binding.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] view, int layoutId) {
    // A null or empty array has no first view to inspect, so it is answered with null before
    // view[0] is read.
    if(view == null || view.length == 0) {
      return null;
    }
    // Same rule as the single-view overload: 0 from layoutIndexes means the id is not one of this
    // module's layouts.
    if(layoutIndexes.get(layoutId) <= 0) {
      return null;
    }
    // Only the first view's tag is checked. A tagged first view yields null, and an untagged one
    // falls through to the throw below.
    if(view[0].getTag() != null) {
      return null;
    }
    // Uses the same message as the single-view overload, so an untagged root view reads the same
    // in either path.
    throw new RuntimeException("view must have a tag");
  }

  /**
   * Looks up the R.layout id for a root tag string such as "layout/list_item_users_0". Both a null
   * tag and a tag missing from tagMapping give 0, so a caller cannot tell the two apart from the
   * result.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag goes straight to 0, the same value a missed lookup gives below.
    if(tag == null) {
      return 0;
    }
    // The result is kept as a boxed Integer so a miss can be detected before unboxing; unboxing a
    // null Integer directly would throw NullPointerException.
    Integer tmpVal = LayoutIds.tagMapping.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a binding property id into its name through BrIds.brIdNames. For an id outside 0 to 113,
   * SparseArray.get returns null, and that null is passed straight back to the caller.
   */
  @Override
  public String convertBrIdToString(int id) {
    return BrIds.brIdNames.get(id);
  }

  /**
   * Builds a fresh list on each call that holds three further mappers: the data binding library's
   * base adapters mapper and one mapper from each of two other packages. The capacity of 3 matches
   * the three entries added.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> ret = new ArrayList<>(3);
    ret.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    ret.add(new cn.com.syrorix.edu.repository2.DataBinderMapperImpl());
    ret.add(new com.syrorix.databindingtools.DataBinderMapperImpl());
    return ret;
  }

  /**
   * Builds the binding for indexes 1 to 50. Each case accepts only the exact tag string for its
   * own layout and otherwise throws IllegalArgumentException naming the layout and the tag it
   * received, so a view inflated from one layout cannot be bound with another layout's class. The
   * method is public; an index outside 1 to 50 returns null instead of throwing.
   */
  public final ViewDataBinding createBindingFirstRange(DataBindingComponent component, View view,
      int internalId, Object tag) {
    // internalId is the index from layoutIndexes, not an R.layout id. A raw resource id is far
    // larger than 50 and would match no case.
    switch(internalId) {
      case 1: {
        // equals is called on the string literal, so a tag that is not a String, such as an
        // Integer, just fails the match and reaches the throw instead of causing a
        // ClassCastException.
        if("layout/activity_discuss_info_0".equals(tag)) {
          return new ActivityDiscussInfoBindingImpl(component, view);
        }
        // Concatenating the tag puts its toString form into the message, which shows what the view
        // actually carried.
        throw new IllegalArgumentException("The tag for activity_discuss_info is invalid. Received: " + tag);
      }
      case 2: {
        if("layout/activity_friend_request_0".equals(tag)) {
          return new ActivityFriendRequestBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_friend_request is invalid. Received: " + tag);
      }
      case 3: {
        if("layout/activity_location_find_0".equals(tag)) {
          return new ActivityLocationFindBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_location_find is invalid. Received: " + tag);
      }
      case 4: {
        if("layout/activity_share_0".equals(tag)) {
          return new ActivityShareBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_share is invalid. Received: " + tag);
      }
      case 5: {
        if("layout/activity_user_chat_info_0".equals(tag)) {
          return new ActivityUserChatInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_user_chat_info is invalid. Received: " + tag);
      }
      case 6: {
        if("layout/activity_user_info_0".equals(tag)) {
          return new ActivityUserInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_user_info is invalid. Received: " + tag);
      }
      // Left and right variants of each chat item are separate layouts with their own index, tag
      // string and binding class. Pairs such as 7 and 8 must keep matching their rows in
      // layoutIndexes.
      case 7: {
        if("layout/chat_item_file_left_0".equals(tag)) {
          return new ChatItemFileLeftBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_item_file_left is invalid. Received: " + tag);
      }
      case 8: {
        if("layout/chat_item_file_right_0".equals(tag)) {
          return new ChatItemFileRightBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_item_file_right is invalid. Received: " + tag);
      }
      case 9: {
        if("layout/chat_item_loading_0".equals(tag)) {
          return new ChatItemLoadingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_item_loading is invalid. Received: " + tag);
      }
      case 10: {
        if("layout/chat_item_location_left_0".equals(tag)) {
          return new ChatItemLocationLeftBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_item_location_left is invalid. Received: " + tag);
      }
      case 11: {
        if("layout/chat_item_location_right_0".equals(tag)) {
          return new ChatItemLocationRightBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_item_location_right is invalid. Received: " + tag);
      }
      case 12: {
        if("layout/chat_item_notice_0".equals(tag)) {
          return new ChatItemNoticeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_item_notice is invalid. Received: " + tag);
      }
      case 13: {
        if("layout/chat_item_pic_left_0".equals(tag)) {
          return new ChatItemPicLeftBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_item_pic_left is invalid. Received: " + tag);
      }
      case 14: {
        if("layout/chat_item_pic_right_0".equals(tag)) {
          return new ChatItemPicRightBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_item_pic_right is invalid. Received: " + tag);
      }
      case 15: {
        if("layout/chat_item_task_left_0".equals(tag)) {
          return new ChatItemTaskLeftBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_item_task_left is invalid. Received: " + tag);
      }
      case 16: {
        if("layout/chat_item_task_right_0".equals(tag)) {
          return new ChatItemTaskRightBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_item_task_right is invalid. Received: " + tag);
      }
      case 17: {
        if("layout/chat_item_text_left_0".equals(tag)) {
          return new ChatItemTextLeftBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_item_text_left is invalid. Received: " + tag);
      }
      case 18: {
        if("layout/chat_item_text_right_0".equals(tag)) {
          return new ChatItemTextRightBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_item_text_right is invalid. Received: " + tag);
      }
      case 19: {
        if("layout/chat_item_video_left_0".equals(tag)) {
          return new ChatItemVideoLeftBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_item_video_left is invalid. Received: " + tag);
      }
      case 20: {
        if("layout/chat_item_video_right_0".equals(tag)) {
          return new ChatItemVideoRightBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_item_video_right is invalid. Received: " + tag);
      }
      case 21: {
        if("layout/chat_item_voice_left_0".equals(tag)) {
          return new ChatItemVoiceLeftBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_item_voice_left is invalid. Received: " + tag);
      }
      case 22: {
        if("layout/chat_item_voice_right_0".equals(tag)) {
          return new ChatItemVoiceRightBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_item_voice_right is invalid. Received: " + tag);
      }
      case 23: {
        if("layout/chat_view_receipt_0".equals(tag)) {
          return new ChatViewReceiptBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_view_receipt is invalid. Received: " + tag);
      }
      case 24: {
        if("layout/chat_view_status_right_0".equals(tag)) {
          return new ChatViewStatusRightBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_view_status_right is invalid. Received: " + tag);
      }
      case 25: {
        if("layout/fragment_capture_attention_0".equals(tag)) {
          return new FragmentCaptureAttentionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_capture_attention is invalid. Received: " + tag);
      }
      case 26: {
        if("layout/fragment_chat_receipt_message_0".equals(tag)) {
          return new FragmentChatReceiptMessageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_chat_receipt_message is invalid. Received: " + tag);
      }
      // The digit in fragment_letter1 is part of the layout name, so the expected tag is that name
      // followed by _0, and the class name keeps the 1 as well.
      case 27: {
        if("layout/fragment_letter1_0".equals(tag)) {
          return new FragmentLetter1BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_letter1 is invalid. Received: " + tag);
      }
      case 28: {
        if("layout/fragment_system_notice_set_0".equals(tag)) {
          return new FragmentSystemNoticeSetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_system_notice_set is invalid. Received: " + tag);
      }
      case 29: {
        if("layout/grid_item_picture_0".equals(tag)) {
          return new GridItemPictureBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for grid_item_picture is invalid. Received: " + tag);
      }
      case 30: {
        if("layout/grid_item_simple_picture_0".equals(tag)) {
          return new GridItemSimplePictureBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for grid_item_simple_picture is invalid. Received: " + tag);
      }
      case 31: {
        if("layout/layout_attachment_0".equals(tag)) {
          return new LayoutAttachmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_attachment is invalid. Received: " + tag);
      }
      case 32: {
        if("layout/layout_dashboard_notice_0".equals(tag)) {
          return new LayoutDashboardNoticeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_dashboard_notice is invalid. Received: " + tag);
      }
      // The binding class name is the layout name in camel case followed by BindingImpl, so
      // layout_grid_live_binding gives LayoutGridLiveBindingBindingImpl, with Binding appearing
      // twice.
      case 33: {
        if("layout/layout_grid_live_binding_0".equals(tag)) {
          return new LayoutGridLiveBindingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_grid_live_binding is invalid. Received: " + tag);
      }
      case 34: {
        if("layout/layout_news_0".equals(tag)) {
          return new LayoutNewsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_news is invalid. Received: " + tag);
      }
      case 35: {
        if("layout/layout_task_from_0".equals(tag)) {
          return new LayoutTaskFromBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_task_from is invalid. Received: " + tag);
      }
      case 36: {
        if("layout/list_item_chat_receipt_user_0".equals(tag)) {
          return new ListItemChatReceiptUserBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_chat_receipt_user is invalid. Received: " + tag);
      }
      case 37: {
        if("layout/list_item_chat_search_conversation_0".equals(tag)) {
          return new ListItemChatSearchConversationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_chat_search_conversation is invalid. Received: " + tag);
      }
      case 38: {
        if("layout/list_item_chat_search_message_0".equals(tag)) {
          return new ListItemChatSearchMessageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_chat_search_message is invalid. Received: " + tag);
      }
      case 39: {
        if("layout/list_item_contact_0".equals(tag)) {
          return new ListItemContactBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_contact is invalid. Received: " + tag);
      }
      case 40: {
        if("layout/list_item_contact_search_0".equals(tag)) {
          return new ListItemContactSearchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_contact_search is invalid. Received: " + tag);
      }
      case 41: {
        if("layout/list_item_conversation_0".equals(tag)) {
          return new ListItemConversationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_conversation is invalid. Received: " + tag);
      }
      case 42: {
        if("layout/list_item_discuss_0".equals(tag)) {
          return new ListItemDiscussBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_discuss is invalid. Received: " + tag);
      }
      case 43: {
        if("layout/list_item_discuss_member_0".equals(tag)) {
          return new ListItemDiscussMemberBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_discuss_member is invalid. Received: " + tag);
      }
      case 44: {
        if("layout/list_item_friend_request_0".equals(tag)) {
          return new ListItemFriendRequestBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_friend_request is invalid. Received: " + tag);
      }
      case 45: {
        if("layout/list_item_global_search_0".equals(tag)) {
          return new ListItemGlobalSearchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_global_search is invalid. Received: " + tag);
      }
      case 46: {
        if("layout/list_item_letter_0".equals(tag)) {
          return new ListItemLetterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_letter is invalid. Received: " + tag);
      }
      case 47: {
        if("layout/list_item_poi_info_0".equals(tag)) {
          return new ListItemPoiInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_poi_info is invalid. Received: " + tag);
      }
      case 48: {
        if("layout/list_item_selection_bubble_0".equals(tag)) {
          return new ListItemSelectionBubbleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_selection_bubble is invalid. Received: " + tag);
      }
      case 49: {
        if("layout/list_item_share_0".equals(tag)) {
          return new ListItemShareBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_share is invalid. Received: " + tag);
      }
      // Index 50 is the last case here: (50 - 1) / 50 is 0, so it still belongs to the first
      // range, while 51 moves to the second.
      case 50: {
        if("layout/list_item_system_notice_0".equals(tag)) {
          return new ListItemSystemNoticeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_system_notice is invalid. Received: " + tag);
      }
    }
    // Reached for indexes outside 1 to 50, which getDataBinder never passes to this method.
    return null;
  }

  /**
   * Builds the binding for indexes 51 to 55 using the same exact-tag rule and the same exception
   * text as the first range. The last three cases give their classes by fully qualified name,
   * which resolves to the same classes an import would.
   */
  public final ViewDataBinding createBindingSecondRange(DataBindingComponent component, View view,
      int internalId, Object tag) {
    switch(internalId) {
      case 51: {
        if("layout/list_item_user_class_0".equals(tag)) {
          return new ListItemUserClassBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_user_class is invalid. Received: " + tag);
      }
      case 52: {
        if("layout/list_item_users_0".equals(tag)) {
          return new ListItemUsersBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_users is invalid. Received: " + tag);
      }
      // Cases 53 to 55 only work while their layouts also have entries in layoutIndexes and in
      // LayoutIds.tagMapping. Dropping a layout's index leaves it unbound, and dropping its tag
      // entry makes getLayoutId return 0 for it.
      case 53: {
        if("layout/fragment_list_conversation_0".equals(tag)) {
          return new com.syrorix.edu.im.databinding.FragmentListConversationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_list_conversation is invalid. Received: " + tag);
      }
      case 54: {
        if("layout/activity_location_amap_find_0".equals(tag)) {
          return new com.syrorix.edu.im.databinding.ActivityLocationAmapFindBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_location_amap_find is invalid. Received: " + tag);
      }
      case 55: {
        if("layout/fragment_capture_pass_0".equals(tag)) {
          return new com.syrorix.edu.im.databinding.FragmentCapturePassBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_capture_pass is invalid. Received: " + tag);
      }
    }
    // Reached for any index other than 51 to 55.
    return null;
  }

  /**
   * Holds the names of the binding property ids, used here only by convertBrIdToString. Id 0 is
   * _all, and the names after it run in ascending order of their characters.
   */
  public static class BrIds {
    /**
     * The keys run without gaps from 0 to 113, so the capacity of 114 covers every entry.
     */
    public static final SparseArray<String> brIdNames = new SparseArray<String>(114);

    static {
      // Id 0 is named _all and comes before the property names.
      brIdNames.put(0, "_all");
      brIdNames.put(1, "accountActive");
      brIdNames.put(2, "attachmentName");
      brIdNames.put(3, "attachmentProgress");
      brIdNames.put(4, "attachmentState");
      brIdNames.put(5, "attachmentVM");
      brIdNames.put(6, "attachmentVisible");
      brIdNames.put(7, "avatarObject");
      brIdNames.put(8, "badgeBackground");
      brIdNames.put(9, "badgeText");
      brIdNames.put(10, "baseChatItemVM");
      brIdNames.put(11, "captureAttentionVM");
      brIdNames.put(12, "chatConversationItemVM");
      brIdNames.put(13, "chatMessageItemVM");
      brIdNames.put(14, "chatObject");
      brIdNames.put(15, "chatPicturePreview");
      brIdNames.put(16, "chatType");
      brIdNames.put(17, "chatUserProfile");
      brIdNames.put(18, "chatWithName");
      brIdNames.put(19, "contactItemVM");
      brIdNames.put(20, "content");
      brIdNames.put(21, "conversationItemVM");
      brIdNames.put(22, "discussItemVM");
      brIdNames.put(23, "discussMemberItemVM");
      brIdNames.put(24, "discussProfileVM");
      brIdNames.put(25, "displayIcon");
      brIdNames.put(26, "displayName");
      brIdNames.put(27, "downloadProgress");
      brIdNames.put(28, "emptyImageResId");
      brIdNames.put(29, "emptyText");
      brIdNames.put(30, "emptyViewVisible");
      brIdNames.put(31, "error");
      brIdNames.put(32, "errorVisibility");
      brIdNames.put(33, "fileChatItemVM");
      brIdNames.put(34, "fileRemoveVisible");
      brIdNames.put(35, "fileUploadLoading");
      brIdNames.put(36, "fileUploadStatusDrawable");
      brIdNames.put(37, "fileUploadStatusVisible");
      brIdNames.put(38, "footVM");
      brIdNames.put(39, "friend");
      brIdNames.put(40, "friendName");
      brIdNames.put(41, "friendProfile");
      brIdNames.put(42, "friendRequestItemVM");
      brIdNames.put(43, "friendRequestVM");
      brIdNames.put(44, "hasFound");
      brIdNames.put(45, "hasMore");
      brIdNames.put(46, "itemPadding");
      brIdNames.put(47, "itemTouchHelperAdapter");
      brIdNames.put(48, "layoutManager");
      brIdNames.put(49, "letterItemVM");
      brIdNames.put(50, "letterVM");
      brIdNames.put(51, "listCoverView");
      brIdNames.put(52, "liveData");
      brIdNames.put(53, "liveVM");
      // Some names differ only by a suffix, such as loading at 54 and loadingVM at 55.
      // convertBrIdToString returns exactly the string stored under the id it is given.
      brIdNames.put(54, "loading");
      brIdNames.put(55, "loadingVM");
      brIdNames.put(56, "locationChatItemVM");
      brIdNames.put(57, "locationFindVM");
      brIdNames.put(58, "messageCanBeSend");
      brIdNames.put(59, "messageContent");
      brIdNames.put(60, "momentVisible");
      brIdNames.put(61, "movableView");
      brIdNames.put(62, "newsVM");
      brIdNames.put(63, "noDisturbIconVisible");
      brIdNames.put(64, "noticeContent");
      brIdNames.put(65, "noticeItem");
      brIdNames.put(66, "noticeTime");
      brIdNames.put(67, "noticeTitle");
      brIdNames.put(68, "noticeVM");
      brIdNames.put(69, "onePictureDrawable");
      brIdNames.put(70, "onePictureVisible");
      brIdNames.put(71, "pagerViews");
      brIdNames.put(72, "personName");
      brIdNames.put(73, "personProfile");
      brIdNames.put(74, "phoneNo");
      brIdNames.put(75, "photoProfile");
      brIdNames.put(76, "pictureChatItemVM");
      brIdNames.put(77, "pictureGridItemVM");
      brIdNames.put(78, "pictureItemVM");
      brIdNames.put(79, "playing");
      brIdNames.put(80, "poiInfoModel");
      brIdNames.put(81, "progressVisibility");
      brIdNames.put(82, "read");
      brIdNames.put(83, "receiptUserVM");
      brIdNames.put(84, "receiptVM");
      brIdNames.put(85, "receiptWrapper");
      brIdNames.put(86, "refreshStatus");
      brIdNames.put(87, "scrollPosition");
      brIdNames.put(88, "searchModuleItemVM");
      brIdNames.put(89, "searchUserVM");
      brIdNames.put(90, "selected");
      brIdNames.put(91, "selectionItemVM");
      brIdNames.put(92, "sex");
      brIdNames.put(93, "shareItemVM");
      brIdNames.put(94, "shareVM");
      brIdNames.put(95, "showAttachmentError");
      brIdNames.put(96, "showAttachmentLoading");
      brIdNames.put(97, "status");
      brIdNames.put(98, "systemNoticeSetVM");
      brIdNames.put(99, "taskChatItemVM");
      brIdNames.put(100, "time");
      brIdNames.put(101, "title");
      brIdNames.put(102, "titleText");
      brIdNames.put(103, "typeImage");
      brIdNames.put(104, "userChatInfoVM");
      brIdNames.put(105, "userClassItemVM");
      brIdNames.put(106, "userName");
      brIdNames.put(107, "userProfile");
      brIdNames.put(108, "userProfileViewModel");
      brIdNames.put(109, "userRemark");
      brIdNames.put(110, "userText");
      brIdNames.put(111, "videoChatItemVM");
      brIdNames.put(112, "viewVisible");
      // 113 is the highest id stored; any larger id, or any negative one, makes
      // convertBrIdToString return null.
      brIdNames.put(113, "voiceChatItemVM");
    }
  }

  /**
   * Maps each tag string that a range method accepts to its R.layout id, for getLayoutId. It runs
   * the opposite way to the tag checks in the range methods.
   */
  public static class LayoutIds {
    /**
     * 52 is only the initial capacity; HashMap resizes once its load factor is passed, so all 55
     * entries fit.
     */
    public static final HashMap<String, Integer> tagMapping = new HashMap<String, Integer>(52);

    static {
      // Each key must match, character for character, the literal in the range method for the same
      // layout. Both places are compared against the same root-view tag, so a mismatch makes that
      // tag either fail binding or fail this lookup.
      tagMapping.put("layout/activity_discuss_info_0", com.syrorix.edu.im.R.layout.activity_discuss_info);
      tagMapping.put("layout/activity_friend_request_0", com.syrorix.edu.im.R.layout.activity_friend_request);
      tagMapping.put("layout/activity_location_find_0", com.syrorix.edu.im.R.layout.activity_location_find);
      tagMapping.put("layout/activity_share_0", com.syrorix.edu.im.R.layout.activity_share);
      tagMapping.put("layout/activity_user_chat_info_0", com.syrorix.edu.im.R.layout.activity_user_chat_info);
      tagMapping.put("layout/activity_user_info_0", com.syrorix.edu.im.R.layout.activity_user_info);
      tagMapping.put("layout/chat_item_file_left_0", com.syrorix.edu.im.R.layout.chat_item_file_left);
      tagMapping.put("layout/chat_item_file_right_0", com.syrorix.edu.im.R.layout.chat_item_file_right);
      tagMapping.put("layout/chat_item_loading_0", com.syrorix.edu.im.R.layout.chat_item_loading);
      tagMapping.put("layout/chat_item_location_left_0", com.syrorix.edu.im.R.layout.chat_item_location_left);
      tagMapping.put("layout/chat_item_location_right_0", com.syrorix.edu.im.R.layout.chat_item_location_right);
      tagMapping.put("layout/chat_item_notice_0", com.syrorix.edu.im.R.layout.chat_item_notice);
      tagMapping.put("layout/chat_item_pic_left_0", com.syrorix.edu.im.R.layout.chat_item_pic_left);
      tagMapping.put("layout/chat_item_pic_right_0", com.syrorix.edu.im.R.layout.chat_item_pic_right);
      tagMapping.put("layout/chat_item_task_left_0", com.syrorix.edu.im.R.layout.chat_item_task_left);
      tagMapping.put("layout/chat_item_task_right_0", com.syrorix.edu.im.R.layout.chat_item_task_right);
      tagMapping.put("layout/chat_item_text_left_0", com.syrorix.edu.im.R.layout.chat_item_text_left);
      tagMapping.put("layout/chat_item_text_right_0", com.syrorix.edu.im.R.layout.chat_item_text_right);
      tagMapping.put("layout/chat_item_video_left_0", com.syrorix.edu.im.R.layout.chat_item_video_left);
      tagMapping.put("layout/chat_item_video_right_0", com.syrorix.edu.im.R.layout.chat_item_video_right);
      tagMapping.put("layout/chat_item_voice_left_0", com.syrorix.edu.im.R.layout.chat_item_voice_left);
      tagMapping.put("layout/chat_item_voice_right_0", com.syrorix.edu.im.R.layout.chat_item_voice_right);
      tagMapping.put("layout/chat_view_receipt_0", com.syrorix.edu.im.R.layout.chat_view_receipt);
      tagMapping.put("layout/chat_view_status_right_0", com.syrorix.edu.im.R.layout.chat_view_status_right);
      tagMapping.put("layout/fragment_capture_attention_0", com.syrorix.edu.im.R.layout.fragment_capture_attention);
      tagMapping.put("layout/fragment_chat_receipt_message_0", com.syrorix.edu.im.R.layout.fragment_chat_receipt_message);
      tagMapping.put("layout/fragment_letter1_0", com.syrorix.edu.im.R.layout.fragment_letter1);
      tagMapping.put("layout/fragment_system_notice_set_0", com.syrorix.edu.im.R.layout.fragment_system_notice_set);
      tagMapping.put("layout/grid_item_picture_0", com.syrorix.edu.im.R.layout.grid_item_picture);
      tagMapping.put("layout/grid_item_simple_picture_0", com.syrorix.edu.im.R.layout.grid_item_simple_picture);
      tagMapping.put("layout/layout_attachment_0", com.syrorix.edu.im.R.layout.layout_attachment);
      tagMapping.put("layout/layout_dashboard_notice_0", com.syrorix.edu.im.R.layout.layout_dashboard_notice);
      tagMapping.put("layout/layout_grid_live_binding_0", com.syrorix.edu.im.R.layout.layout_grid_live_binding);
      tagMapping.put("layout/layout_news_0", com.syrorix.edu.im.R.layout.layout_news);
      tagMapping.put("layout/layout_task_from_0", com.syrorix.edu.im.R.layout.layout_task_from);
      tagMapping.put("layout/list_item_chat_receipt_user_0", com.syrorix.edu.im.R.layout.list_item_chat_receipt_user);
      tagMapping.put("layout/list_item_chat_search_conversation_0", com.syrorix.edu.im.R.layout.list_item_chat_search_conversation);
      tagMapping.put("layout/list_item_chat_search_message_0", com.syrorix.edu.im.R.layout.list_item_chat_search_message);
      tagMapping.put("layout/list_item_contact_0", com.syrorix.edu.im.R.layout.list_item_contact);
      tagMapping.put("layout/list_item_contact_search_0", com.syrorix.edu.im.R.layout.list_item_contact_search);
      tagMapping.put("layout/list_item_conversation_0", com.syrorix.edu.im.R.layout.list_item_conversation);
      tagMapping.put("layout/list_item_discuss_0", com.syrorix.edu.im.R.layout.list_item_discuss);
      tagMapping.put("layout/list_item_discuss_member_0", com.syrorix.edu.im.R.layout.list_item_discuss_member);
      tagMapping.put("layout/list_item_friend_request_0", com.syrorix.edu.im.R.layout.list_item_friend_request);
      tagMapping.put("layout/list_item_global_search_0", com.syrorix.edu.im.R.layout.list_item_global_search);
      tagMapping.put("layout/list_item_letter_0", com.syrorix.edu.im.R.layout.list_item_letter);
      tagMapping.put("layout/list_item_poi_info_0", com.syrorix.edu.im.R.layout.list_item_poi_info);
      tagMapping.put("layout/list_item_selection_bubble_0", com.syrorix.edu.im.R.layout.list_item_selection_bubble);
      tagMapping.put("layout/list_item_share_0", com.syrorix.edu.im.R.layout.list_item_share);
      tagMapping.put("layout/list_item_system_notice_0", com.syrorix.edu.im.R.layout.list_item_system_notice);
      tagMapping.put("layout/list_item_user_class_0", com.syrorix.edu.im.R.layout.list_item_user_class);
      tagMapping.put("layout/list_item_users_0", com.syrorix.edu.im.R.layout.list_item_users);
      // The last three entries pair with indexes 53 to 55 in layoutIndexes and with the last three
      // cases of createBindingSecondRange.
      tagMapping.put("layout/fragment_list_conversation_0", com.syrorix.edu.im.R.layout.fragment_list_conversation);
      tagMapping.put("layout/activity_location_amap_find_0", com.syrorix.edu.im.R.layout.activity_location_amap_find);
      tagMapping.put("layout/fragment_capture_pass_0", com.syrorix.edu.im.R.layout.fragment_capture_pass);
    }
  }
}
