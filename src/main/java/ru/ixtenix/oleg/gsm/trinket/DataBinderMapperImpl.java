/*
 * Turns a layout resource id plus the root view's tag into the binding object for one of this
 * app's layouts. A static table first converts each R.layout id into a small local constant from 1
 * to 49. Both getDataBinder overloads then switch on that constant, require the view tag to equal
 * one exact string, and construct the binding class chosen for that layout. A layout id that is
 * not in the table yields null, and so does a multi-view call for any layout except
 * layout_keyboard_button. In the data binding library, a null result means this mapper does not
 * handle the layout, so other mappers can be asked; collectDependencies names one of them.
 */
package ru.ixtenix.oleg.gsm.trinket;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import common.utils.text.helpers.Strings;

import java.util.ArrayList;
import java.util.List;

import app.databinding.ActionEditBinding;
import app.databinding.AgreementBinding;
import app.databinding.BackupSheetBindingImpl;
import app.databinding.ButtonBarBindingImpl;
import app.databinding.CallSettingsBinding;
import app.databinding.CheckDialogBinding;
import app.databinding.CheckDialogBindingImpl;
import app.databinding.ColoredTextBinding;
import app.databinding.ColorPickerDialogBindingImpl;
import app.databinding.ColorSettingsBinding;
import app.databinding.CommandDialogBindingImpl;
import app.databinding.CoordinatesBinding;
import app.databinding.DeviceDialogBinding;
import app.databinding.DialogButtonsBindingImpl;
import app.databinding.DialogShowLogBinding;
import app.databinding.FingerprintItemBinding;
import app.databinding.FolderItemBindingImpl;
import app.databinding.GoogleMapFragmentBindingImpl;
import app.databinding.InputDialogBinding;
import app.databinding.ItemCardBindingImpl;
import app.databinding.LayoutPreferenceBinding;
import app.databinding.ListDialogBinding;
import app.databinding.ListWithButtonsBindingImpl;
import app.databinding.LogScreenBinding;
import app.databinding.MapToolbarBinding;
import app.databinding.OkCancelBindingImpl;
import app.databinding.PagerBinding;
import app.databinding.PasswordDialogBinding;
import app.databinding.PinLockBindingImpl;
import app.databinding.PreferenceListBinding;
import app.databinding.ProfileScreenBindingImpl;
import app.databinding.ProgressBinding;
import app.databinding.ProgressPagerBindingImpl;
import app.databinding.PurchaseBinding;
import app.databinding.RadioChoiceBinding;
import app.databinding.RadioItemBinding;
import app.databinding.RecyclerListBinding;
import app.databinding.ScheduleBindingImpl;
import app.databinding.SecurityLevelBinding;
import app.databinding.SettingsBindingImpl;
import app.databinding.SettingsScreenBindingImpl;
import app.databinding.SingleTextBindingImpl;
import app.databinding.SwitchItemBindingImpl;
import app.databinding.TextDialogBinding;
import app.databinding.TextPairBinding;
import app.databinding.TimeItemBinding;
import app.databinding.TimePickerBinding;
import app.databinding.TitleRecyclerBinding;
import app.databinding.YandexMapFragmentBindingImpl;

/**
 * Holds no instance fields: the lookup table and the constants are static and filled once when the
 * class initializes, so every instance reads the same data. The class is a pure dispatcher. It
 * creates binding objects but keeps no reference to them, and it never inflates views itself.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1, not 0, because SparseIntArray.get returns 0 for a missing key. The
   * localizedLayoutId > 0 test in both getDataBinder methods relies on this to tell an unknown
   * layout from a known one. Each constant must stay distinct and must have a matching case in the
   * switch. A duplicate value would send two layouts into the same case, where one of them would
   * always fail the tag check.
   */
  private static final int LAYOUT_ACTMAIN = 1;

  private static final int LAYOUT_DLGADDTRINKET = 2;

  private static final int LAYOUT_DLGBATTERYOPTIMIZATION = 3;

  private static final int LAYOUT_DLGCOLORPICKER = 4;

  private static final int LAYOUT_DLGEDITREQUEST = 5;

  private static final int LAYOUT_DLGFINGERPRINT = 6;

  private static final int LAYOUT_DLGFULLVERSION = 7;

  private static final int LAYOUT_DLGIMAGEPICKER = 8;

  private static final int LAYOUT_DLGINCOMINGMESSAGEFORMAT = 9;

  private static final int LAYOUT_DLGINFORMATION = 10;

  private static final int LAYOUT_DLGLOGMESSAGE = 11;

  private static final int LAYOUT_DLGSELECTABLELIST = 12;

  private static final int LAYOUT_DLGSMSPASSWORD = 13;

  private static final int LAYOUT_DLGTEXTINPUT = 14;

  private static final int LAYOUT_DLGTIMEPICKER = 15;

  private static final int LAYOUT_FMTAPPEARANCESETTINGS = 16;

  private static final int LAYOUT_FMTBACKUPTRINKETS = 17;

  private static final int LAYOUT_FMTCOLORSETTINGS = 18;

  private static final int LAYOUT_FMTCOORDINATES = 19;

  private static final int LAYOUT_FMTEDITACTION = 20;

  private static final int LAYOUT_FMTEDITSCHEDULE = 21;

  private static final int LAYOUT_FMTFINISHUPDATE = 22;

  private static final int LAYOUT_FMTFONTSSETTINGS = 23;

  private static final int LAYOUT_FMTGENERALSETTINGS = 24;

  private static final int LAYOUT_FMTGOOGLEMAPS = 25;

  private static final int LAYOUT_FMTLIST = 26;

  private static final int LAYOUT_FMTLOCK = 27;

  private static final int LAYOUT_FMTNOTIFICATIONSSETTINGS = 28;

  private static final int LAYOUT_FMTSECURITYSETTINGS = 29;

  private static final int LAYOUT_FMTSELECTFILES = 30;

  private static final int LAYOUT_FMTSELECTTRINKETS = 31;

  private static final int LAYOUT_FMTSUPPORT = 32;

  private static final int LAYOUT_FMTTRINKET = 33;

  private static final int LAYOUT_FMTTRINKETSETTINGS = 34;

  private static final int LAYOUT_FMTTRINKETSWITCHER = 35;

  private static final int LAYOUT_FMTUSERAGREEMENT = 36;

  private static final int LAYOUT_FMTYANDEXMAPS = 37;

  private static final int LAYOUT_LAYOUTACTIONITEM = 38;

  private static final int LAYOUT_LAYOUTCOLORSETTINGS = 39;

  private static final int LAYOUT_LAYOUTDIALOGBUTTONS = 40;

  private static final int LAYOUT_LAYOUTFILEITEM = 41;

  private static final int LAYOUT_LAYOUTKEYBOARDBUTTON = 42;

  private static final int LAYOUT_LAYOUTLOGITEM = 43;

  private static final int LAYOUT_LAYOUTPREFERENCE = 44;

  private static final int LAYOUT_LAYOUTREQUESTITEM = 45;

  private static final int LAYOUT_LAYOUTSCHEDULEITEM = 46;

  private static final int LAYOUT_LAYOUTSCHEDULETIME = 47;

  private static final int LAYOUT_LAYOUTSINGLECHOICEITEM = 48;

  private static final int LAYOUT_LAYOUTTRINKETBUTTON = 49;

  /**
   * Keys are R.layout resource ids and values are the LAYOUT_ constants above. The capacity of 49
   * matches the number of put calls in the static block. SparseIntArray grows when more entries
   * are added, so this number is a size hint, not a limit. The field is public, static and a
   * mutable SparseIntArray, so code that can see this class is able to change the entries that
   * both getDataBinder methods read.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(49);

  static {
    // Runs in the static initializer, so every entry exists before either getDataBinder can be
    // called. Adding a layout takes coordinated edits: a new constant, a put here, and a case in
    // getDataBinder, plus one in the View[] overload if the layout is bound from several root
    // views. If the put is missing, get returns 0 for that layout and the method returns null
    // instead of a binding.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_main, LAYOUT_ACTMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dlg_add_trinket, LAYOUT_DLGADDTRINKET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dlg_battery_optimization, LAYOUT_DLGBATTERYOPTIMIZATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dlg_color_picker, LAYOUT_DLGCOLORPICKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dlg_edit_request, LAYOUT_DLGEDITREQUEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dlg_fingerprint, LAYOUT_DLGFINGERPRINT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dlg_full_version, LAYOUT_DLGFULLVERSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dlg_image_picker, LAYOUT_DLGIMAGEPICKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dlg_incoming_message_format, LAYOUT_DLGINCOMINGMESSAGEFORMAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dlg_information, LAYOUT_DLGINFORMATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dlg_log_message, LAYOUT_DLGLOGMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dlg_selectable_list, LAYOUT_DLGSELECTABLELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dlg_sms_password, LAYOUT_DLGSMSPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dlg_text_input, LAYOUT_DLGTEXTINPUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dlg_time_picker, LAYOUT_DLGTIMEPICKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fmt_appearance_settings, LAYOUT_FMTAPPEARANCESETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fmt_backup_trinkets, LAYOUT_FMTBACKUPTRINKETS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fmt_color_settings, LAYOUT_FMTCOLORSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fmt_coordinates, LAYOUT_FMTCOORDINATES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fmt_edit_action, LAYOUT_FMTEDITACTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fmt_edit_schedule, LAYOUT_FMTEDITSCHEDULE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fmt_finish_update, LAYOUT_FMTFINISHUPDATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fmt_fonts_settings, LAYOUT_FMTFONTSSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fmt_general_settings, LAYOUT_FMTGENERALSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fmt_google_maps, LAYOUT_FMTGOOGLEMAPS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fmt_list, LAYOUT_FMTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fmt_lock, LAYOUT_FMTLOCK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fmt_notifications_settings, LAYOUT_FMTNOTIFICATIONSSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fmt_security_settings, LAYOUT_FMTSECURITYSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fmt_select_files, LAYOUT_FMTSELECTFILES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fmt_select_trinkets, LAYOUT_FMTSELECTTRINKETS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fmt_support, LAYOUT_FMTSUPPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fmt_trinket, LAYOUT_FMTTRINKET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fmt_trinket_settings, LAYOUT_FMTTRINKETSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fmt_trinket_switcher, LAYOUT_FMTTRINKETSWITCHER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fmt_user_agreement, LAYOUT_FMTUSERAGREEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fmt_yandex_maps, LAYOUT_FMTYANDEXMAPS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_action_item, LAYOUT_LAYOUTACTIONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_color_settings, LAYOUT_LAYOUTCOLORSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_dialog_buttons, LAYOUT_LAYOUTDIALOGBUTTONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_file_item, LAYOUT_LAYOUTFILEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_keyboard_button, LAYOUT_LAYOUTKEYBOARDBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_log_item, LAYOUT_LAYOUTLOGITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_preference, LAYOUT_LAYOUTPREFERENCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_request_item, LAYOUT_LAYOUTREQUESTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_schedule_item, LAYOUT_LAYOUTSCHEDULEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_schedule_time, LAYOUT_LAYOUTSCHEDULETIME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_single_choice_item, LAYOUT_LAYOUTSINGLECHOICEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_trinket_button, LAYOUT_LAYOUTTRINKETBUTTON);
  }

  /**
   * Returns the other mappers the library should also consult, here a list holding exactly one:
   * the base adapters mapper from the data binding library. The list capacity of 1 matches that
   * single entry. Layouts not found in this class's table can still be resolved through that
   * dependency, because the caller tries each mapper in turn.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // A new dependency mapper and a new list are built on every call; nothing is cached in this
    // class.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Single-root path. It translates layoutId through the table, rejects a null tag, and compares
   * the tag with the one string accepted for that layout before constructing the binding. Example:
   * R.layout.fmt_list looks up 26 (LAYOUT_FMTLIST). A view tagged "layout/fmt_list_0" then yields
   * a new RecyclerListBinding. The same view tagged anything else throws IllegalArgumentException,
   * and an id absent from the table returns null without reading the tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 when layoutId is not a key, which the next test treats as "not
    // a layout of this module".
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Unknown ids skip the tag check as well, so an untagged view passed with a foreign layout id
    // gets null, not an exception. That lets a caller fall back to another mapper.
    if(localizedLayoutId > 0) {
      // The expected tags all follow one pattern: "layout/", then the layout name, then "_0". Only
      // this exact form is accepted per layout, so a root view carrying a different suffix fails
      // the comparison below.
      final Object tag = view.getTag();
      // A known layout with no tag on its root is treated as a hard error rather than a null
      // result. Returning null would let a caller quietly try other mappers for a view this module
      // should own.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts exactly one tag string. A tag that is not a String never equals the
      // literal, so it reaches the throw. Binding class names do not follow layout names (act_main
      // builds MapToolbarBinding), so use this switch, not the names, to find which class a layout
      // gets.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTMAIN: {
          if ("layout/act_main_0".equals(tag)) {
            return new MapToolbarBinding(component, view);
          }
          // A wrong tag for a known layout throws instead of returning null. A mismatch between
          // the inflated view and the requested layout id therefore surfaces at once instead of
          // being passed on to the dependency mappers. The message text and the received tag are
          // handed to Strings.format.
          throw new IllegalArgumentException(Strings.format("The tag for act_main is invalid. Received: ", tag));
        }
        case  LAYOUT_DLGADDTRINKET: {
          if ("layout/dlg_add_trinket_0".equals(tag)) {
            return new DeviceDialogBinding(component, view);
          }
          throw new IllegalArgumentException(Strings.format("The tag for dlg_add_trinket is invalid. Received: ", tag));
        }
        case  LAYOUT_DLGBATTERYOPTIMIZATION: {
          if ("layout/dlg_battery_optimization_0".equals(tag)) {
            // dlg_battery_optimization builds CheckDialogBindingImpl, while dlg_full_version
            // further down builds CheckDialogBinding. Two layouts share one binding family but get
            // different classes.
            return new CheckDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Strings.format("The tag for dlg_battery_optimization is invalid. Received: ", tag));
        }
        case  LAYOUT_DLGCOLORPICKER: {
          if ("layout/dlg_color_picker_0".equals(tag)) {
            return new ColorPickerDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Strings.format("The tag for dlg_color_picker is invalid. Received: ", tag));
        }
        case  LAYOUT_DLGEDITREQUEST: {
          if ("layout/dlg_edit_request_0".equals(tag)) {
            return new CommandDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Strings.format("The tag for dlg_edit_request is invalid. Received: ", tag));
        }
        case  LAYOUT_DLGFINGERPRINT: {
          if ("layout/dlg_fingerprint_0".equals(tag)) {
            return new FingerprintItemBinding(component, view);
          }
          throw new IllegalArgumentException(Strings.format("The tag for dlg_fingerprint is invalid. Received: ", tag));
        }
        case  LAYOUT_DLGFULLVERSION: {
          if ("layout/dlg_full_version_0".equals(tag)) {
            return new CheckDialogBinding(component, view);
          }
          throw new IllegalArgumentException(Strings.format("The tag for dlg_full_version is invalid. Received: ", tag));
        }
        case  LAYOUT_DLGIMAGEPICKER: {
          if ("layout/dlg_image_picker_0".equals(tag)) {
            return new ListDialogBinding(component, view);
          }
          throw new IllegalArgumentException(Strings.format("The tag for dlg_image_picker is invalid. Received: ", tag));
        }
        case  LAYOUT_DLGINCOMINGMESSAGEFORMAT: {
          if ("layout/dlg_incoming_message_format_0".equals(tag)) {
            return new RadioChoiceBinding(component, view);
          }
          throw new IllegalArgumentException(Strings.format("The tag for dlg_incoming_message_format is invalid. Received: ", tag));
        }
        case  LAYOUT_DLGINFORMATION: {
          if ("layout/dlg_information_0".equals(tag)) {
            return new TextDialogBinding(component, view);
          }
          throw new IllegalArgumentException(Strings.format("The tag for dlg_information is invalid. Received: ", tag));
        }
        case  LAYOUT_DLGLOGMESSAGE: {
          if ("layout/dlg_log_message_0".equals(tag)) {
            return new DialogShowLogBinding(component, view);
          }
          throw new IllegalArgumentException(Strings.format("The tag for dlg_log_message is invalid. Received: ", tag));
        }
        case  LAYOUT_DLGSELECTABLELIST: {
          if ("layout/dlg_selectable_list_0".equals(tag)) {
            // dlg_selectable_list is bound through ListWithButtonsBindingImpl, unlike
            // dlg_image_picker above, which uses ListDialogBinding.
            return new ListWithButtonsBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Strings.format("The tag for dlg_selectable_list is invalid. Received: ", tag));
        }
        case  LAYOUT_DLGSMSPASSWORD: {
          if ("layout/dlg_sms_password_0".equals(tag)) {
            return new PasswordDialogBinding(component, view);
          }
          throw new IllegalArgumentException(Strings.format("The tag for dlg_sms_password is invalid. Received: ", tag));
        }
        case  LAYOUT_DLGTEXTINPUT: {
          if ("layout/dlg_text_input_0".equals(tag)) {
            return new InputDialogBinding(component, view);
          }
          throw new IllegalArgumentException(Strings.format("The tag for dlg_text_input is invalid. Received: ", tag));
        }
        case  LAYOUT_DLGTIMEPICKER: {
          if ("layout/dlg_time_picker_0".equals(tag)) {
            return new TimePickerBinding(component, view);
          }
          throw new IllegalArgumentException(Strings.format("The tag for dlg_time_picker is invalid. Received: ", tag));
        }
        // The fmt_ cases from here to LAYOUT_FMTYANDEXMAPS follow the same pattern as the dialog
        // cases: one tag string, one binding class, otherwise an exception naming the layout.
        case  LAYOUT_FMTAPPEARANCESETTINGS: {
          if ("layout/fmt_appearance_settings_0".equals(tag)) {
            return new SettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Strings.format("The tag for fmt_appearance_settings is invalid. Received: ", tag));
        }
        case  LAYOUT_FMTBACKUPTRINKETS: {
          if ("layout/fmt_backup_trinkets_0".equals(tag)) {
            return new ProgressPagerBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Strings.format("The tag for fmt_backup_trinkets is invalid. Received: ", tag));
        }
        case  LAYOUT_FMTCOLORSETTINGS: {
          if ("layout/fmt_color_settings_0".equals(tag)) {
            return new ColorSettingsBinding(component, view);
          }
          throw new IllegalArgumentException(Strings.format("The tag for fmt_color_settings is invalid. Received: ", tag));
        }
        case  LAYOUT_FMTCOORDINATES: {
          if ("layout/fmt_coordinates_0".equals(tag)) {
            return new CoordinatesBinding(component, view);
          }
          throw new IllegalArgumentException(Strings.format("The tag for fmt_coordinates is invalid. Received: ", tag));
        }
        case  LAYOUT_FMTEDITACTION: {
          if ("layout/fmt_edit_action_0".equals(tag)) {
            return new ActionEditBinding(component, view);
          }
          throw new IllegalArgumentException(Strings.format("The tag for fmt_edit_action is invalid. Received: ", tag));
        }
        case  LAYOUT_FMTEDITSCHEDULE: {
          if ("layout/fmt_edit_schedule_0".equals(tag)) {
            return new ScheduleBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Strings.format("The tag for fmt_edit_schedule is invalid. Received: ", tag));
        }
        case  LAYOUT_FMTFINISHUPDATE: {
          if ("layout/fmt_finish_update_0".equals(tag)) {
            return new ProgressBinding(component, view);
          }
          throw new IllegalArgumentException(Strings.format("The tag for fmt_finish_update is invalid. Received: ", tag));
        }
        case  LAYOUT_FMTFONTSSETTINGS: {
          if ("layout/fmt_fonts_settings_0".equals(tag)) {
            return new PreferenceListBinding(component, view);
          }
          throw new IllegalArgumentException(Strings.format("The tag for fmt_fonts_settings is invalid. Received: ", tag));
        }
        case  LAYOUT_FMTGENERALSETTINGS: {
          if ("layout/fmt_general_settings_0".equals(tag)) {
            return new SettingsScreenBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Strings.format("The tag for fmt_general_settings is invalid. Received: ", tag));
        }
        case  LAYOUT_FMTGOOGLEMAPS: {
          if ("layout/fmt_google_maps_0".equals(tag)) {
            return new GoogleMapFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Strings.format("The tag for fmt_google_maps is invalid. Received: ", tag));
        }
        case  LAYOUT_FMTLIST: {
          if ("layout/fmt_list_0".equals(tag)) {
            return new RecyclerListBinding(component, view);
          }
          throw new IllegalArgumentException(Strings.format("The tag for fmt_list is invalid. Received: ", tag));
        }
        case  LAYOUT_FMTLOCK: {
          if ("layout/fmt_lock_0".equals(tag)) {
            return new PinLockBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Strings.format("The tag for fmt_lock is invalid. Received: ", tag));
        }
        case  LAYOUT_FMTNOTIFICATIONSSETTINGS: {
          if ("layout/fmt_notifications_settings_0".equals(tag)) {
            return new ProfileScreenBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Strings.format("The tag for fmt_notifications_settings is invalid. Received: ", tag));
        }
        case  LAYOUT_FMTSECURITYSETTINGS: {
          if ("layout/fmt_security_settings_0".equals(tag)) {
            return new SecurityLevelBinding(component, view);
          }
          throw new IllegalArgumentException(Strings.format("The tag for fmt_security_settings is invalid. Received: ", tag));
        }
        case  LAYOUT_FMTSELECTFILES: {
          if ("layout/fmt_select_files_0".equals(tag)) {
            return new BackupSheetBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Strings.format("The tag for fmt_select_files is invalid. Received: ", tag));
        }
        case  LAYOUT_FMTSELECTTRINKETS: {
          if ("layout/fmt_select_trinkets_0".equals(tag)) {
            return new TitleRecyclerBinding(component, view);
          }
          throw new IllegalArgumentException(Strings.format("The tag for fmt_select_trinkets is invalid. Received: ", tag));
        }
        case  LAYOUT_FMTSUPPORT: {
          if ("layout/fmt_support_0".equals(tag)) {
            return new PurchaseBinding(component, view);
          }
          throw new IllegalArgumentException(Strings.format("The tag for fmt_support is invalid. Received: ", tag));
        }
        case  LAYOUT_FMTTRINKET: {
          if ("layout/fmt_trinket_0".equals(tag)) {
            return new LogScreenBinding(component, view);
          }
          throw new IllegalArgumentException(Strings.format("The tag for fmt_trinket is invalid. Received: ", tag));
        }
        case  LAYOUT_FMTTRINKETSETTINGS: {
          if ("layout/fmt_trinket_settings_0".equals(tag)) {
            return new CallSettingsBinding(component, view);
          }
          throw new IllegalArgumentException(Strings.format("The tag for fmt_trinket_settings is invalid. Received: ", tag));
        }
        case  LAYOUT_FMTTRINKETSWITCHER: {
          if ("layout/fmt_trinket_switcher_0".equals(tag)) {
            return new PagerBinding(component, view);
          }
          throw new IllegalArgumentException(Strings.format("The tag for fmt_trinket_switcher is invalid. Received: ", tag));
        }
        case  LAYOUT_FMTUSERAGREEMENT: {
          if ("layout/fmt_user_agreement_0".equals(tag)) {
            return new AgreementBinding(component, view);
          }
          throw new IllegalArgumentException(Strings.format("The tag for fmt_user_agreement is invalid. Received: ", tag));
        }
        case  LAYOUT_FMTYANDEXMAPS: {
          if ("layout/fmt_yandex_maps_0".equals(tag)) {
            return new YandexMapFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Strings.format("The tag for fmt_yandex_maps is invalid. Received: ", tag));
        }
        // The layout_ cases that follow cover item and button layouts. Each builds a different
        // class, for example layout_action_item builds DialogButtonsBindingImpl and
        // layout_file_item builds FolderItemBindingImpl.
        case  LAYOUT_LAYOUTACTIONITEM: {
          if ("layout/layout_action_item_0".equals(tag)) {
            return new DialogButtonsBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Strings.format("The tag for layout_action_item is invalid. Received: ", tag));
        }
        case  LAYOUT_LAYOUTCOLORSETTINGS: {
          if ("layout/layout_color_settings_0".equals(tag)) {
            return new ItemCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Strings.format("The tag for layout_color_settings is invalid. Received: ", tag));
        }
        case  LAYOUT_LAYOUTDIALOGBUTTONS: {
          if ("layout/layout_dialog_buttons_0".equals(tag)) {
            return new OkCancelBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Strings.format("The tag for layout_dialog_buttons is invalid. Received: ", tag));
        }
        case  LAYOUT_LAYOUTFILEITEM: {
          if ("layout/layout_file_item_0".equals(tag)) {
            return new FolderItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Strings.format("The tag for layout_file_item is invalid. Received: ", tag));
        }
        // This is the only layout that the View[] overload also handles. Its tag string must stay
        // identical in both methods, or one path would bind while the other throws for the same
        // view.
        case  LAYOUT_LAYOUTKEYBOARDBUTTON: {
          if ("layout/layout_keyboard_button_0".equals(tag)) {
            // TextPairBinding takes a View array, so the single-view path wraps the one view
            // in a one-element array. Both overloads must build this binding the same way.
            return new TextPairBinding(component, new View[]{view});
          }
          throw new IllegalArgumentException(Strings.format("The tag for layout_keyboard_button is invalid. Received: ", tag));
        }
        case  LAYOUT_LAYOUTLOGITEM: {
          if ("layout/layout_log_item_0".equals(tag)) {
            return new ColoredTextBinding(component, view);
          }
          throw new IllegalArgumentException(Strings.format("The tag for layout_log_item is invalid. Received: ", tag));
        }
        case  LAYOUT_LAYOUTPREFERENCE: {
          if ("layout/layout_preference_0".equals(tag)) {
            return new LayoutPreferenceBinding(component, view);
          }
          throw new IllegalArgumentException(Strings.format("The tag for layout_preference is invalid. Received: ", tag));
        }
        case  LAYOUT_LAYOUTREQUESTITEM: {
          if ("layout/layout_request_item_0".equals(tag)) {
            return new SingleTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Strings.format("The tag for layout_request_item is invalid. Received: ", tag));
        }
        case  LAYOUT_LAYOUTSCHEDULEITEM: {
          if ("layout/layout_schedule_item_0".equals(tag)) {
            return new SwitchItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Strings.format("The tag for layout_schedule_item is invalid. Received: ", tag));
        }
        case  LAYOUT_LAYOUTSCHEDULETIME: {
          if ("layout/layout_schedule_time_0".equals(tag)) {
            return new TimeItemBinding(component, view);
          }
          throw new IllegalArgumentException(Strings.format("The tag for layout_schedule_time is invalid. Received: ", tag));
        }
        case  LAYOUT_LAYOUTSINGLECHOICEITEM: {
          if ("layout/layout_single_choice_item_0".equals(tag)) {
            return new RadioItemBinding(component, view);
          }
          throw new IllegalArgumentException(Strings.format("The tag for layout_single_choice_item is invalid. Received: ", tag));
        }
        case  LAYOUT_LAYOUTTRINKETBUTTON: {
          if ("layout/layout_trinket_button_0".equals(tag)) {
            return new ButtonBarBindingImpl(component, view);
          }
          throw new IllegalArgumentException(Strings.format("The tag for layout_trinket_button is invalid. Received: ", tag));
        }
      }
    }
    // Each case in the switch either returns or throws. This line is reached only when layoutId is
    // not in the table, or when the table maps it to a value with no case.
    return null;
  }

  /**
   * Overload for layouts whose binding spans several root views. Only layout_keyboard_button is
   * handled here; every other id, known or not, ends in null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup. This is what keeps views[0] below from
    // failing with a null or out-of-range access.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same translation as the single-view overload, so unknown layouts return null without any tag
    // being read.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked. Any further views in the array are passed to the
      // binding without their tags being examined.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        // The only case in this switch. Other known layouts fall out of it and return null below.
        // By contrast, the single-view overload either binds those layouts or throws for them.
        case  LAYOUT_LAYOUTKEYBOARDBUTTON: {
          if ("layout/layout_keyboard_button_0".equals(tag)) {
            // Passes the whole array to the same TextPairBinding constructor that the single-view
            // path calls with a one-element array.
            return new TextPairBinding(component, views);
          }
          throw new IllegalArgumentException(Strings.format("The tag for layout_keyboard_button is invalid. Received: ", tag));
        }
      }
    }
    // Null here covers an unknown layout id, and also a known layout other than
    // layout_keyboard_button requested with multiple roots.
    return null;
  }
}
