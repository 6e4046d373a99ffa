/*
 * Holds integer ids as static final int fields that other code reads by name. No method here uses
 * them. Most fields get their value inline and so are compile-time constants, while eight are
 * blank finals filled in by the static initializer at the end, which makes them ordinary runtime
 * reads. Values are not listed in numeric order; for example message comes after up although its
 * number is lower.
 */
package app.ids;

/**
 * The class is final, so it cannot be subclassed, and every member is static, so it carries no
 * instance state.
 */
public final class IdResources {
	/**
	 * A field initialised inline like this is a constant variable, so Java inlines the number into
	 * each class that reads it. Changing a value here reaches those callers only after they are
	 * recompiled too. Reading such a field does not trigger initialization of this class.
	 */
	public static final int action_bar = 0x7f080045;
	public static final int action_bar_activity_content = 0x7f080046;
	public static final int action_bar_container = 0x7f080047;
	public static final int action_bar_root = 0x7f080048;
	public static final int action_bar_spinner = 0x7f080049;
	public static final int action_bar_subtitle = 0x7f08004a;
	public static final int action_bar_title = 0x7f08004b;
	public static final int action_context_bar = 0x7f08004f;
	public static final int action_divider = 0x7f080052;
	public static final int action_image = 0x7f080055;
	public static final int action_menu_divider = 0x7f080056;
	public static final int action_menu_presenter = 0x7f080057;
	public static final int action_mode_bar = 0x7f080058;
	public static final int action_mode_bar_stub = 0x7f080059;
	public static final int action_mode_close_button = 0x7f08005a;
	public static final int activity_chooser_view_content = 0x7f080067;
	public static final int add = 0x7f080075;
	public static final int alertTitle = 0x7f08007a;
	public static final int checkbox = 0x7f0800d3;
	public static final int decor_content_parent = 0x7f080107;
	public static final int default_activity_button = 0x7f080108;
	public static final int edit_query = 0x7f08012e;
	public static final int end = 0x7f080133;
	public static final int expand_activities_button = 0x7f08013e;
	public static final int expanded_menu = 0x7f08013f;
	public static final int group_divider = 0x7f08016d;
	public static final int home = 0x7f080176;
	public static final int icon = 0x7f08017b;
	public static final int image = 0x7f080185;
	public static final int listMode = 0x7f0801ba;
	public static final int list_item = 0x7f0801bb;
	public static final int progress_circular = 0x7f08025c;
	public static final int progress_horizontal = 0x7f08025d;
	public static final int radio = 0x7f08025f;
	public static final int search_badge = 0x7f080282;
	public static final int search_bar = 0x7f080283;
	public static final int search_button = 0x7f080285;
	public static final int search_close_btn = 0x7f080286;
	public static final int search_edit_frame = 0x7f080287;
	public static final int search_go_btn = 0x7f080288;
	public static final int search_mag_icon = 0x7f080289;
	public static final int search_plate = 0x7f08028a;
	public static final int search_src_text = 0x7f08028b;
	public static final int search_voice_btn = 0x7f080299;
	public static final int select_dialog_listview = 0x7f08029c;
	public static final int shortcut = 0x7f0802a6;
	public static final int spacer = 0x7f0802ca;
	public static final int split_action_bar = 0x7f0802d2;
	public static final int submenuarrow = 0x7f0802e5;
	public static final int submit_area = 0x7f0802e6;
	public static final int tabMode = 0x7f0802ec;
	public static final int title = 0x7f080321;
	public static final int title_template = 0x7f080323;
	public static final int up = 0x7f080348;
	public static final int message = 0x7f0801e9;
	/**
	 * This is a blank final with no initializer here. Java's definite-assignment rules require
	 * exactly one assignment to it in the static block below, otherwise compilation fails.
	 */
	public static final int imgIcon;
	public static final int txtTitle;
	public static final int txtContent;
	public static final int contentLayout = 0x7f0800ee;
	public static final int text = 0x7f0802fb;
	public static final int iconLayout;
	public static final int viewStrip;
	public static final int buttonPanel = 0x7f0800bd;
	public static final int scrollIndicatorDown = 0x7f08027c;
	
	public static final int right_icon = 0x7f08026b;
	
	public static final int parentPanel = 0x7f080248;
	public static final int bottom = 0x7f0800a2;
	public static final int scrollIndicatorUp = 0x7f08027d;
	public static final int textSpacerNoButtons = 0x7f080306;
	public static final int left = 0x7f0801ad;
	/**
	 * Because btnNegative is not a constant expression, it cannot serve as a case label in a
	 * switch and must be compared with if/else. A field like buttonPanel can still be a case
	 * label.
	 */
	public static final int btnNegative;
	public static final int btnPositive;
	public static final int right_side = 0x7f08026c;
	public static final int btnNeutral;
	public static final int scrollView = 0x7f08027e;
	public static final int customPanel = 0x7f0800f9;
	public static final int topPanel = 0x7f080329;
	public static final int custom = 0x7f0800f8;
	public static final int textSpacerNoTitle = 0x7f080307;
	public static final int titleDividerNoCustom = 0x7f080322;
	public static final int contentPanel = 0x7f0800ef;
	
	public static final int content = 0x7f0800ed;
	public static final int multiply = 0x7f080214;
	public static final int start = 0x7f0802db;
	public static final int top = 0x7f080328;
	public static final int screen = 0x7f08027a;
	public static final int uniform = 0x7f080346;
	public static final int src_in = 0x7f0802d8;
	public static final int forever = 0x7f08015d;
	public static final int italic = 0x7f08019d;
	public static final int normal = 0x7f08022e;
	public static final int src_over = 0x7f0802d9;
	public static final int right = 0x7f080269;
	public static final int none = 0x7f08022d;
	public static final int src_atop = 0x7f0802d7;
	public static final int wrap_content = 0x7f080369;


	public static final int action_text = 0x7f080062;

	public static final int tag_transition_group = 0x7f0802f7;
	public static final int tag_unhandled_key_event_manager = 0x7f0802f8;
	public static final int tag_unhandled_key_listeners = 0x7f0802f9;
	
	public static final int notification_background = 0x7f080231;

	public static final int info = 0x7f080197;
	public static final int action_container = 0x7f08004e;
	public static final int actions = 0x7f080065;
	public static final int async = 0x7f08008a;
	public static final int blocking = 0x7f08009e;
	public static final int chronometer = 0x7f0800d6;
	public static final int icon_group = 0x7f08017d;
	public static final int line1 = 0x7f0801b2;
	public static final int line3 = 0x7f0801b3;
	public static final int time = 0x7f08031f;
	public static final int text2 = 0x7f0802fc;

	public static final int notification_main_column = 0x7f080232;
	public static final int notification_main_column_container = 0x7f080233;

	// Assigned here rather than inline, so these ids are not compile-time constants
	static {
		// The first read of btnNegative, or of any other field assigned here, triggers class
		// initialization. That runs this block once before the value is returned, and later reads
		// see the stored number.
		btnNegative = 0x7f0800b5;
		btnNeutral = 0x7f0800b6;
		btnPositive = 0x7f0800b8;
		iconLayout = 0x7f08017c;
		imgIcon = 0x7f080193;
		txtContent = 0x7f08033e;
		// Example: txtTitle is declared above without a value and gets 0x7f08033f only here.
		// Deleting this line leaves it unassigned and the class no longer compiles; assigning it
		// twice is likewise an error.
		txtTitle = 0x7f08033f;
		// Any new blank-final id added above needs its own assignment in this block. Order inside
		// the block does not matter, because no assignment reads another field.
		viewStrip = 0x7f080355;
	}
}
