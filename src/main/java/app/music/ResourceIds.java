/*
 * Holds integer resource identifiers as static final ints, grouped into nested classes by kind:
 * drawables, colors, strings, layouts, a main layout, views and samples. Nothing here computes a
 * value; each nested class only acts as a namespace. Some fields get their value where they are
 * declared and others in a static initializer block. That choice changes how other classes read
 * them, as described on each group.
 */
package app.music;

public final class ResourceIds {
		
	/**
	 * Fields given a literal at declaration are compile-time constants. javac copies their values
	 * into every class that reads them, so editing one here affects those classes only after they
	 * are recompiled as well.
	 */
	public static final class DrawableIds {
		
		public static final int buttons_click = 2130837551;
		public static final int rate_menu_icon = 2130837570;
		public static final int alert_icon = 2130837547;
		public static final int music_play = 2130837566;
		public static final int room = 2130837572;
		public static final int sound_effect_icon = 2130837577;
		public static final int share_menu_icon = 2130837575;
		public static final int background = 2130837549;
		public static final int list_title_background = 2130837564;
		public static final int button_bg = 2130837550;
		public static final int player_button_background = 2130837568;
		public static final int smallroom = 2130837576;
		public static final int delete_button = 2130837553;
		public static final int normal = 2130837567;
		public static final int sound_effect_icons_click = 2130837578;
		public static final int forward_reward = 2130837558;
		public static final int stadium = 2130837579;
		public static final int effect_button_background = 2130837556;
		public static final int about_menu_icon = 2130837546;
		public static final int player_button_click = 2130837569;
		public static final int delete_button_click = 2130837555;
		public static final int delete_button_background = 2130837554;
		public static final int record_button_background = 2130837571;
		public static final int seekbar_thum = 2130837574;
		public static final int classic = 2130837552;
	
		/**
		 * These finals have no initializer, so they are not constant expressions. They are read at
		 * run time after DrawableIds is initialized, and they cannot serve as case labels in a
		 * switch.
		 */
		public static final int music_icon;
		public static final int timer_off;
		public static final int timer_on;
		public static final int indoor_icon = 2130837562;
		public static final int vumeter_analog;
		public static final int home_menu_icon = 2130837560;
		public static final int vumeter_default;
		public static final int frequency = 2130837559;
		public static final int ic_launcher;
		public static final int list_menu_icon;
		public static final int exit_menu_icon;
		public static final int seekbar_progress;
		public static final int back_menu_icon;
	
		static {
			// This block runs once, the first time DrawableIds is used. Every final left
			// unassigned at declaration must be assigned exactly once here, or the class does not
			// compile.
			music_icon = 2130837565;
			timer_off = 2130837580;
			timer_on = 2130837581;
			vumeter_analog = 2130837582;
			vumeter_default = 2130837583;
			ic_launcher = 2130837561;
			list_menu_icon = 2130837563;
			exit_menu_icon = 2130837557;
			seekbar_progress = 2130837573;
			back_menu_icon = 2130837548;
		}
	
	}
	
	/**
	 * Mixes both styles like DrawableIds: four inline constants, plus two finals assigned in the
	 * static block.
	 */
	public static final class ColorIds {
		
		public static final int timer_text_color = 2131099648;
		public static final int list_item_color = 2131099649;
		public static final int duration_color = 2131099652;
		public static final int audio_file_size_text_color = 2131099653;
		public static final int button_active_text_color;
		public static final int button_inactive_text_color;
	
		static {
			// Assigned once, when ColorIds is first initialized.
			button_active_text_color = 2131099650;
			button_inactive_text_color = 2131099651;
		}
	
	}

	/**
	 * String identifiers; the finals without an initializer get their values in the block below
	 * when StringIds is first used.
	 */
	public static final class StringIds {
	
		public static final int timerVal = 2131230721;
		public static final int list_menu_item = 2131230738;
		public static final int channel = 2131230722;
		public static final int recording_state;
		public static final int rename_hint;
		public static final int home_menu_item = 2131230737;
		public static final int stop_button_text = 2131230733;
		public static final int list_button_text = 2131230731;
		public static final int start_button_text = 2131230730;
		public static final int about_menu_item = 2131230739;
		public static final int app_info = 2131230720;
		public static final int choose_format_title;
		public static final int record_list = 2131230728;
		public static final int share_menu_item = 2131230741;
		public static final int back_menu_item;
		public static final int title_activity_about = 2131230735;
		public static final int rate_menu_item = 2131230740;
		public static final int title_activity_player = 2131230736;
		public static final int app_name;
		public static final int timer_text = 2131230729;
		public static final int player_button_text = 2131230732;
		
		public static final int sampling_rate;
		public static final int share_text;
		public static final int exit_menu_item;
		public static final int rename_dialog;
	
		static {
			// Each of these must be assigned here exactly once, because its declaration has no
			// value.
			recording_state = 2131230734;
			rename_hint = 2131230727;
			choose_format_title = 2131230725;
			back_menu_item = 2131230742;
			app_name = 2131230724;
			sampling_rate = 2131230723;
			share_text = 2131230744;
			exit_menu_item = 2131230743;
			rename_dialog = 2131230726;
		}
	
	}
	
	/**
	 * Every field is assigned in the static block, so none of them is a compile-time constant, and
	 * all are read at run time.
	 */
	public static final class LayoutIds {
		
		public static final int audio_recorder_main;
		public static final int audio_record_player;
		public static final int audio_record_list_details;
		public static final int audio_record_list;
		public static final int activity_about;
		
		static {
			audio_recorder_main = 2130903066;
			audio_record_player = 2130903065;
			audio_record_list_details = 2130903064;
			audio_record_list = 2130903063;
			activity_about = 2130903062;
		}
		
	}

	/**
	 * A single identifier, set when this class is first initialized.
	 */
	public static final class MainLayoutIds {
	
		public static final int main;
		
		static {
			main = 2131361793;
		}
	}

	
	/**
	 * Most fields are set in the static block. Only textView1, media_rew and media_ff are given a
	 * literal at declaration, so only those three can be used as switch case labels.
	 */
	public static final class ViewIds {
		
		public static final int exit;
		public static final int stadium;
		public static final int normal;
		public static final int band_layout;
		public static final int songName;
		public static final int rate;
		public static final int share;
		public static final int small_room;
		public static final int btnFormat;
		public static final int indoor;
		public static final int duration;
		public static final int itemDescription;
		public static final int size;
		public static final int btnChannel;
		public static final int button_layout;
		public static final int classic;
		public static final int name;
		public static final int voiceRecorder;
		public static final int listV_main;
		public static final int songDuration;
		public static final int btnSamplingRate;
		public static final int photo;
		public static final int timerValue;
		public static final int btnPlayer;
		public static final int btnList;
		public static final int btnStart;
		public static final int inputSearch;
		public static final int room;
		public static final int about;
		public static final int vuMeter;
		public static final int seekBar;
		public static final int btnDelete;
		public static final int btnStop;
		public static final int btnEffect;
		public static final int recordList;
		
		public static final int textView1 = 2131427408;
		public static final int media_rew = 2131427429;
		public static final int media_play;
		public static final int media_ff = 2131427431;
		
		static {
			// Runs once on first use of ViewIds; media_play is assigned last, after the other
			// blank finals.
			exit = 2131427448;
			stadium = 2131427421;
			normal = 2131427422;
			band_layout = 2131427416;
			songName = 2131427424;
			rate = 2131427446;
			share = 2131427447;
			small_room = 2131427423;
			btnFormat = 2131427436;
			indoor = 2131427419;
			duration = 2131427414;
			itemDescription = 2131427413;
			size = 2131427415;
			btnChannel = 2131427435;
			button_layout = 2131427417;
			classic = 2131427418;
			name = 2131427412;
			voiceRecorder = 2131427443;
			listV_main = 2131427410;
			songDuration = 2131427425;
			btnSamplingRate = 2131427434;
			photo = 2131427411;
			timerValue = 2131427433;
			btnPlayer = 2131427440;
			btnList = 2131427439;
			btnStart = 2131427437;
			inputSearch = 2131427409;
			room = 2131427420;
			about = 2131427445;
			vuMeter = 2131427432;
			seekBar = 2131427428;
			btnDelete = 2131427427;
			btnStop = 2131427438;
			btnEffect = 2131427426;
			recordList = 2131427444;
			media_play = 2131427430;
		}
	}
	
	
	/**
	 * Both identifiers are assigned in the static block, not at declaration.
	 */
	public static final class SampleIds {
		
		public static final int sample_song;
		public static final int drum;
		
		static {
			sample_song = 2131034113;
			drum = 2131034112;
		}
		
	}
	
}
