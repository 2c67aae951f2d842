/*
 * Holds the app's shared constant values: preference and bundle key names, request codes, server
 * field lists, analytics event names, and a few timing and paging limits. Almost every member is a
 * static final String or int set from a constant expression, so javac copies the value into each
 * class that reads it, and a changed value only takes effect once those classes are recompiled.
 * Key strings are matched against whatever was stored or sent under them, so changing a value
 * rather than a field name leaves earlier data under the old key unmatched. The static block at
 * the end runs once when the class loads and groups analytics event names by category into
 * GA_EVENTS_MAP, which callers can read but not change.
 */
package com.veltaren.android.helper;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.message.BasicNameValuePair;

/**
 * App-wide constants.
 */
public class Constants {

    /**
     * The app id is a single value, while the key that goes with it comes in a development and a
     * production variant on the next two lines.
     */
    public static final String LEANPLUM_APP_ID = "YOUR_LEANPLUM_APP_ID";
    public static final String LEANPLUM_APP_DEV_KEY = "YOUR_LEANPLUM_DEV_KEY";
    public static final String LEANPLUM_APP_PROD_KEY = "YOUR_LEANPLUM_PROD_KEY";

    /**
     * A compile-time true, so javac treats code guarded by if (!PRODUCTION) in callers as dead and
     * leaves it out; flipping it takes a rebuild of those callers, not just this class.
     */
    public static final boolean PRODUCTION = true;

    /**
     * Plain display text, unlike the dotted preference keys that follow.
     */
    public static final String UDEMY_NAME = "Udemy";

    // udemy databases name
    public static final String DB_NAME = "com.veltaren.android.sa.googleAnalyticsTrain.dao.udemy_db.sqlite3";

    // id key within all models
    public static final String ID_KEY = "_id";

    // information about course/lectures whose data was downloaded so far offline
    public static final String DB_UPGRADE_OFFLINE_READY_COURSE_IDS = "com.veltaren.android.sa.googleAnalyticsTrain.offline_ready";

    // information about visitor/visit token
    public static final String VISITOR_TOKEN_KEY = "com.veltaren.android.sa.googleAnalyticsTrain.visitor";
    /**
     * The visit and visitor keys differ only by the trailing r in their last segment, so keep them
     * distinct when editing either one.
     */
    public static final String VISIT_TOKEN_KEY = "com.veltaren.android.sa.googleAnalyticsTrain.visit";
    /**
     * Third key of the visit group; its last segment names a refresh timer rather than a token.
     */
    public static final String VISIT_REFRESH_TOKEN_KEY = "com.veltaren.android.sa.googleAnalyticsTrain.visit_refresh_timer";

    // name of the pref string for getting user info
    public static final String USER_INFO_PREF_STR = "UserInfo";

    // information about the currently loggedIn user
    public static final String UDEMY_LOGGED_USER_EMAIL = "com.veltaren.android.sa.googleAnalyticsTrain.user.logged_in_user_email";
	/**
	 * Ends in an underscore, so appending an identifier produces one key per item, for example
	 * nps_submitted_key_42 for id 42.
	 */
	public static final String UDEMY_LOGGED_USER_NPS_KEY = "nps_submitted_key_";
	/**
	 * The stored marker value; a reader comparing with equals must use this exact lowercase word.
	 */
	public static final String UDEMY_LOGGED_USER_NPS_SUBMITTED = "submitted";

    // information about the currently loggedIn user logged in user id
    public static final String LOGGED_IN_USER_ID = "com.veltaren.android.sa.googleAnalyticsTrain.user.id";

    // information about the key of Boolean type that states if the logged in user can buy courses
    public static final String LOGGED_IN_USER_CAN_BUY_COURSES = "com.veltaren.android.sa.googleAnalyticsTrain.can_buy_courses";

    // information about the currently loggedIn user lecture orientation
    public static final String LECTURE_ORIENTATION = "com.veltaren.android.sa.googleAnalyticsTrain.user.lecture_orientation";

    // information about the currently loggedIn user country
    public static final String USER_COUNTRY_KEY = "com.veltaren.android.sa.googleAnalyticsTrain.country";

    // information about the key for discovery unit
    public static final String DISCOVER_UNIT_KEY = "com.veltaren.android.sa.googleAnalyticsTrain.discover_unit";

    // information about the currently loggedIn user locale for subtitle
    public static final String UDEMY_LOGGED_USER_SUBTITLE_LOCALE = "com.veltaren.android.sa.googleAnalyticsTrain.user.logged_in_user_subtitle_locale";
    // information about the currently loggedIn user subtitle enabled
    public static final String UDEMY_LOGGED_USER_SUBTITLE_ENABLED = "com.veltaren.android.sa.googleAnalyticsTrain.user.logged_in_user_subtitle_enabled";
    // information about the currently loggedIn user support sso
    public static final String UDEMY_LOGGED_USER_SUPPORT_SSO_MULTIPASS = "com.veltaren.android.sa.googleAnalyticsTrain.user.logged_in_user_support_sso_multipass";
    /**
     * Multipass and signature support are kept under two separate keys, so each can be written or
     * cleared on its own.
     */
    public static final String UDEMY_LOGGED_USER_SUPPORT_SSO_SIGNATURE = "com.veltaren.android.sa.googleAnalyticsTrain.user.logged_in_user_support_sso_signature";

    // information about the currently loggedIn user bearer token
    public static final String BEARER_TOKEN = "com.veltaren.android.sa.googleAnalyticsTrain.user.bearer_token";
    /**
     * Unlike the keys around it, this one has no dotted prefix and is a bare underscored name.
     */
    public static final String CHROMECAST_LAST_LECTURE_ID = "last_chromecasted_lecture_id";

    // information about the device token
    public static final String DEVICE_TOKEN_KEY = "com.veltaren.android.sa.googleAnalyticsTrain.device_token";

    // key for the app open count
    public static final String OPEN_COUNT = "open_count";

    public static final int FILTERLENGTH = 48;

    // the code used for logging in for other events like purchasing click
    public static final int LOGIN_OTHER_EVENTS = 1001;
    /**
     * The codes 1001, 1002, 1010 and 9001 in this class are all distinct, so a handler switching
     * on them never confuses two flows; each also fits in 16 bits, the bound FragmentActivity puts
     * on request codes.
     */
    public static final int RESULT_LOGIN_COMPLETE = 1002;

    // request code used for logging out from the settings
    public static final int SETTINGS_LOGOUT_CODE = 9001;

    // utm data to track source of user registrations
    public static final String UTM_SOURCE = "utm_source";
    /**
     * The campaign parameter names are all lowercase with the utm_ prefix and are compared as
     * exact strings.
     */
    public static final String UTM_MEDIUM = "utm_medium";
    public static final String UTM_TERM = "utm_term";
    public static final String UTM_CONTENT = "utm_content";
    public static final String UTM_NAME = "utm_name";
    public static final String UTM_MATCH_TYPE = "utm_matchtype";
    public static final String UTM_ID = "utm_id";
    /**
     * Lists seven of the utm_ names, starting with UTM_ID rather than following declaration order;
     * a loop over this array covers exactly these and never visits UTM_REMOTE_PUSH, which has no
     * utm_ prefix.
     */
    public static final String[] UTM_CONSTANTS_ARRAY = {UTM_ID, UTM_SOURCE, UTM_TERM, UTM_MEDIUM, UTM_CONTENT, UTM_NAME, UTM_MATCH_TYPE};
    public static final String UTM_REMOTE_PUSH = "remote_push";

    // the base uri for deeplinking
    public static final String BASE_APP_URI_SPLASH = "android-app://com.veltaren.android/https/www.veltaren.com";

    // the base uri for deeplinking to a course
    public static final String BASE_APP_URI = "android-app://com.veltaren.android/https/www.veltaren.com/deeplink?courseId=";

	// base urls
	public static final String UDEMY_URL = "http://www.veltaren.com/";
	/**
	 * The http and https bases differ only in scheme; both end with a slash, so a path appended to
	 * either should not begin with one.
	 */
	public static final String UDEMY_PROD_URL = "https://www.veltaren.com/";

    // the play store url of the app
    public static final String GOOGLE_MARKET_URL = "market://details?id=com.veltaren.android";

    // visit and visitor cookie names
    public static final String UDEMY_VISIT_COOKIE_VALUE = "__udmyvst";
    /**
     * The visitor cookie name is the visit cookie name plus a trailing r, so a startsWith check on
     * the shorter name would also match the longer one; compare with equals.
     */
    public static final String UDEMY_VISITOR_COOKIE_VALUE = "__udmyvstr";

    // notification message keys
    public static final String NOTIFICATION_MESSAGE = "notification_message";
    /**
     * A separate key for mini app messages, so both kinds of message can sit in one bundle without
     * overwriting each other.
     */
    public static final String NOTIFICATION_MINI_APP_MESSAGE = "mini_app_notification_message";

    // the terms of services url
    public static final String UDEMY_TERMS_URL = "https://www.veltaren.com/terms/?display_type=embed ";
    // the privacy policy url
    public static final String UDEMY_PRIVACY_URL = "https://www.veltaren.com/terms/privacy/?display_type=embed ";
	//FAQ Page
	public static final String UDEMY_FAQ_PAGE_URL = "https://support.veltaren.com/customer/portal/topics/635279-using-the-mobile-app/articles?b_id=3149";
	/**
	 * Unlike the FAQ page above, this value points at a multipass authentication callback path on
	 * the same support host.
	 */
	public static final String UDEMY_FAQ_PAGE_SSO_URL = "https://support.veltaren.com/customer/authentication/multipass/callback";
    // forgot password url
    public static final String UDEMY_FORGOT_PASSWORD_URL = "https://www.veltaren.com/user/forgot-password/";

    // name of the push notification bundle
    public static final String IS_NOTIFICATION = "is_notification";

    // the notification deep link url key
    public static final String NOTIFICATION_REDIRECT_URL = "redirect_url";

	// the notification deep link url key
	public static final String NOTIFICATION_DEEPLINK_URL = "p_dl";

    // the notification deep link url key to notify that we should open the main app
    public static final String NOTIFICATION_REDIRECT_MAIN_APP = "redirect_main_app";

    // the notification key to know if we need to open the main app banner
    public static final String NOTIFICATION_OPEN_MINI_APP_BANNER = "openInstallMainAppBanner";

    // the notification key to know if we need the course to which to open the main app
    public static final String NOTIFICATION_OPEN_COURSE_ID = "openCourseId";

    // the notification key to know if we need to open main app discovery pane or category pane
    public static final String NOTIFICATION_OPEN_DISCOVER_INDEX = "open_index";

    // the notification key to know if we need to open main app discovery category pane
    public static final String NOTIFICATION_OPEN_CATEGORY_ID = "openCategoryId";
    /**
     * Companion to NOTIFICATION_OPEN_CATEGORY_ID, carrying the category title beside its id under
     * a separate key.
     */
    public static final String NOTIFICATION_OPEN_CATEGORY_TITLE = "openCategoryTitle";

    // the notification key to know if we need to open main app search with search query
    public static final String NOTIFICATION_OPEN_SEARCH_KEY = "openSearch";

    // the notification key to know what the main app search with search query to use
    public static final String NOTIFICATION_SEARCH_QUERY = "searchQuery";

    // the notification keys to know if a logged in user is needed
    public static final String NOTIFICATION_NEEDS_LOGGED_IN_USER_KEY = "needsLoggedInUser";
    /**
     * The flag and the reason text travel under two separate keys, so a payload can carry the flag
     * without a reason.
     */
    public static final String NOTIFICATION_NEEDS_LOGGED_IN_USER_MESSAGE_KEY = "needsLoggedInUserReason";

    // for lp mini apps deeplinking
    public static final String NOTIFICATION_OPEN_MINI_ANNOUNCEMENTS = "openAnnouncements";
    /**
     * Mini app deep link keys are camelCase verbs starting with open, the same style as the
     * notification keys above.
     */
    public static final String NOTIFICATION_OPEN_MINI_DISCUSSIONS = "openCourseDiscussion";
    public static final String NOTIFICATION_OPEN_MINI_LAST_LECTURE = "openLastLecture";

	//For UFB
	public static final String NOTIFICATION_USER_TITLE = "userTitle";
	/**
	 * userTitle, userEmail and userImage have similarly named DL_USER_ keys further down, which
	 * use the deeplink_ prefix instead.
	 */
	public static final String NOTIFICATION_USER_EMAIL = "userEmail";
	public static final String NOTIFICATION_USER_IMAGE = "userImage";
    /**
     * The value courseId differs from NOTIFICATION_OPEN_COURSE_ID, whose value is openCourseId, so
     * a payload can hold both as separate entries.
     */
    public static final String NOTIFICATION_COURSE_ID = "courseId";
    public static final String NOTIFICATION_DISCOVER_UNIT_ID = "discoverUnitId";
	/**
	 * Domain and organization name are separate keys, so either can be present without the other.
	 */
	public static final String NOTIFICATION_UFB_DOMAIN_NAME = "ufbDomain";
	public static final String NOTIFICATION_UFB_ORGANIZATION_NAME = "organizationName";

    // notification payload keys
    public static final String TEXT_KEY = "text";
    /**
     * These payload keys are lowercase, text and img_url, unlike the camelCase keys above, so they
     * must be spelled exactly as written.
     */
    public static final String NOTIFICATION_IMAGE_URL = "img_url";

    // the key for showing the CourseLanding activity. We have it here because we use it for signin(signup/login) also
    public static final int COURSE_LANDING_REQUEST_CODE = 1010;

    //////////////////////////////////// DEEPLINK URL KEYS ////////////////////////////////////
    // bundle key for the course id to open
    public static final String COURSE_ID_TO_OPEN_DATA = "enrolled_course_id";

    // bundle key for the course id to open after signing in
    public static final String SIGN_IN_CALLED_COURSE_ID = "signin_called";

	//UFB specific Deep Link
	public static final String UFB_SSO_DEEPLINK_URL = "/organization/init-sso-login?redirect_url=udemyufb://www.veltaren.com/deeplink-ufb?client_id=";

    //////////////////////////////////// COURSE TAKING ////////////////////////////////////
    public static final String COMPLETED = "completed";


    //////////////////////////////////// PLAY SPA PARAMETERS ////////////////////////////////////
    // deeplink bundle keys
    public static final String DL_NEEDS_LOGGED_IN_USER = "deeplink_needs_logged_in_user";
    /**
     * Every key in this block begins with deeplink_, which keeps it apart from the camelCase
     * notification payload keys even when both end up in the same bundle.
     */
    public static final String DL_NEEDS_LOGGED_IN_USER_MESSAGE = "deeplink_needs_logged_in_user_message";
    public static final String DL_COURSE_ID_PARAMETER = "deeplink_course_id";
    public static final String DL_CATEGORY_ID_PARAMETER = "deeplink_category_id";
    public static final String DL_CATEGORY_TITLE_PARAMETER = "deeplink_category_title";
    public static final String DL_SEARCH_QUERY_PARAMETER = "deeplink_search_query";
    /**
     * Holds a whole URL, while the other keys in this block each hold a single id, title or query.
     */
    public static final String DL_URL = "deeplink_url";
    public static final String DL_LECTURE_ID = "deeplink_lecture_id";
    public static final String DL_DISCUSSION_ID = "deeplink_discussion_id";
    /**
     * The discover unit id key follows the same deeplink_..._id pattern as the lecture, discussion
     * and announcement ids around it.
     */
    public static final String DL_DISCOVER_UNIT_ID = "deeplink_discover_unit_id";
    public static final String DL_ANNOUNCEMENT_ID = "deeplink_announcement_id";

    // these are the deeplinked parameters for the Learning Platform Apps
    public static final String DL_MINI_ANNOUNCEMENT_TAB = "deeplink_mini_announcement_tab";
    /**
     * Learning platform keys keep the deeplink_ prefix and add mini_ for mini app entries, so they
     * cannot clash with the main deep link keys.
     */
    public static final String DL_MINI_DISCUSSION_TAB = "deeplink_mini_discussion_tab";
    public static final String DL_MINI_LAST_LECTURE = "deeplink_mini_last_lecture";
	public static final String DL_MINI_BANNER = "deeplink_mini_banner";
	/**
	 * The UFB keys add ufb_ after the deeplink_ prefix; the user keys below use deeplink_user_
	 * instead.
	 */
	public static final String DL_UFB_ORG_NAME = "deeplink_ufb_org_name";
	public static final String DL_UFB_DOMAIN_NAME = "deeplink_ufb_domain_name";
	public static final String DL_USER_TITLE = "deeplink_user_title";
	public static final String DL_USER_EMAIL = "deeplink_user_email";
	public static final String DL_USER_IMAGE = "deeplink_user_image";

    //////////////////////////////////// KEYBOARD HELPER ////////////////////////////////////
    public static final int MINNAMECHARS = 4;
    /**
     * The password threshold, 6, is higher than the name threshold, 4, set on the line above.
     */
    public static final int MINPSWDCHARS = 6;

    //////////////////////////////////// IAB BILLING CONSTANTS ////////////////////////////////////
    public static final String IAB_PUBLIC_KEY =
            "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAhkQtfEokpVEdhlLVMpGO"
                    + "vCaWNWZVJjM5qGZq2SafmQuTSSAhDoyVlseToqdBVtkQabnTj2LmYwQhlX0jR"
                    + "W7dagYxLfvGc8gFXzs3eQIzMkoz6/I4SgQlHggxeC/Jk/BpT7Ydo/ce8nvGo"
                    + "a0PlKnb0g27ahEC2FMBK/D3/nZUy9Q6jcs7PtVsjP3S0dzUZ+viR/rrFxDUr"
                    + "Lfs8IPDYwHquHI0HV1bvx+E2T9IdM+QEiKVZNWqRmV8Ml+ONlcPCHmgXoibw"
                    + "Ngou52lpN2z1nPOxnNfyEmAuMVuQmEgAgFkRBd2WZaUmrXQK3cBVXYQNGCp"
                    + "FUsR2qZk46GJRstllPT82wIDAQAB";

    /**
     * Lowercase, the same text String.valueOf gives for a boolean, so a flag written from a
     * boolean compares equal to these strings.
     */
    public static final String FALSE_FLAG = "false";
    public static final String TRUE_FLAG = "true";

    /**
     * Comma-separated field lists with no spaces; the _20 variants use snake_case names such as
     * completion_ratio and num_lectures, while the others use camelCase such as numLectures, so a
     * field added to a list must follow that list's style.
     */
    public static final String COURSE_OWNED_FIELDS_20 = "title,headline,url,completion_ratio,has_certificate,num_lectures,visible_instructors,image_480x270,favorite_time,archive_time";
    /**
     * USER_EXTENDED_FIELDS is USER_MINIMAL_FIELDS with description appended, so the two should be
     * kept in step when either changes.
     */
    public static final String USER_EXTENDED_FIELDS = "title,jobTitle,images,description";
    public static final String USER_MINIMAL_FIELDS = "title,jobTitle,images";
    public static final String LECTURE_MINIMAL_FIELDS = "title,assetType,lectureIndex,contextInfo,courseId,url,isFree,chapterIndex,sortOrder,hasCaption";
    public static final String ASSET_FIELDS = "@default,-streamUrl,-viewHTML,-description,-contextInfo,-remainingProcessingTime,-status";
    public static final String FEEDBACK_RESULT_FIELDS_20 = "id,score,comment,num_completed_lectures";
    /**
     * The camelCase counterpart of COURSE_OWNED_FIELDS_20, using sortOrder, progress and images
     * where that list uses completion_ratio, image_480x270 and archive_time.
     */
    public static final String COURSE_OWNED_FIELDS = "title,headline,url,sortOrder,progress,hasCertificate,numLectures,visibleInstructors,images,favoriteTime";
    /**
     * Requests in-app purchase fields (isGoogleInAppPurchaseEnabled, googleInAppPurchasePriceText)
     * alongside descriptive ones such as faq and requirementsData, all in one comma-separated
     * string.
     */
    public static final String COURSE_DISCOVER_FIELDS = "title,headline,description,url,hasCertificate,numLectures,numSubscribers,contentInfo,numOfReviews,avgRating,price,isPaid,faq,whatYouWillLearnData,requirementsData,whoShouldAttendData,isGoogleInAppPurchaseEnabled,googleInAppPurchasePriceText,originalPriceText,visibleInstructors,images,promoAsset,isUserSubscribed";
    /**
     * Only two fields, description and curriculum.
     */
    public static final String COURSE_DASHBOARD_FIELDS = "description,curriculum";
    public static final String ASSET_PROMO_VIDEO_FIELDS = "@default,-streamUrl,-viewHTML,-thumbnailUrl,-description,-contextInfo,-data,-remainingProcessingTime,-status";
    /**
     * Asks for job_title and the sized image_100x100 field, where USER_MINIMAL_FIELDS asks for
     * jobTitle and images.
     */
    public static final String USER_MINIMAL_FIELDS_20 = "title,job_title,image_100x100";

    /**
     * The product is computed in int and then widened: 60 * 60 * 1000 = 3,600,000, well under
     * Integer.MAX_VALUE, but extending it to days or months without an L suffix would overflow
     * before the widening.
     */
    public static final long ASSET_REFRESH_IN_MILLIS = 60 * 60 * 1000; // 1 hour
    public static final long DOUBLE_CLICK_TIME_DELTA = 600;

    //////////////////////////////////// NOTIFICATION CONSTANTS ////////////////////////////////////
    public static final String NOTIFICATION_GROUP_NAME = "UDEMY_NOTIFICATIONS";
    public static final int NOTIFICATION_ID = 7021983;

    //////////////////////////////////// DOWNLOAD HELPER CONSTANTS ////////////////////////////////////
    public static final int DOWNLOAD_NOTIFICATION_ID = 7021983;
    public static final int DOWNLOAD_NOTIFICATION_INTERVAL = 1;

    //////////////////////////////////// TOP COURSES PAGE CONSTANTS ////////////////////////////////////
    public static final String ON_SALE_COURSES_ENDPOINT = "on-sale";
    /**
     * The on-sale and new endpoint names pair with ids 0 and 1 declared below.
     */
    public static final String NEW_COURSES_ENDPOINT = "new";

    /**
     * The ids start at 0 and run consecutively, so they can also serve as positions in a two-item
     * list.
     */
    public static final int ON_SALE_COURSES_ENDPOINT_ID = 0;
    public static final int NEW_COURSES_ENDPOINT_ID = 1;

    //////////////////////////////////// MY COURSE PAGE CONSTANTS ////////////////////////////////////
    public static final int MY_COURSES_PAGE_LIMIT = 6;
    /**
     * Archived courses use a page size of 2, a third of the 6 used for the main course list.
     */
    public static final int MY_ARCHIVED_COURSES_PAGE_LIMIT = 2;

    //////////////////////////////////// SPLASH SCREEN TIMEOUT CONSTANTS ////////////////////////////////////
    public static final int SPLASH_SCREEN_TIME_OUT = 1600;
    /**
     * A deep link launch uses 600 rather than 1600, which is 1000 less.
     */
    public static final int SPLASH_SCREEN_TIME_OUT_DEEPLINK = 600;

    // search log type
    public static final String SEARCH_TYPE = "search_log";

    //////////////////////// DISCOVER SUBCONTEXTS ////////////////////////
    public static final String SUBCONTEXT_BEST_SELLER = "best-seller";
    /**
     * Subcontext values are lowercase and hyphenated and are compared as exact strings.
     */
    public static final String SUBCONTEXT_ENROLL_RECOMMENDATION = "enroll-recommendation";
    public static final String SUBCONTEXT_HARD_CODED = "hard-coded";
    public static final String SUBCONTEXT_NEW_AND_NOTEWORTHY = "new-and-noteworthy";
    public static final String SUBCONTEXT_POPULAR_WITH_RECOMMENDATION = "popular-with-recommendation";
    public static final String SUBCONTEXT_RECENTLY_VIEWED = "recently-viewed";
    public static final String SUBCONTEXT_SEARCH_RECOMMENDATION = "search-recommendation";
    public static final String SUBCONTEXT_STUDENTS_ARE_VIEWING = "students-are-viewing";
    public static final String SUBCONTEXT_VIEWED_RECOMMENDATION = "viewed-recommendation";
    public static final String SUBCONTEXT_WISHLIST = "wishlist";

    //////////////////////// BROADMARK ////////////////////////
    public static final String BM_STAGE_GENERAL = "General";
    /**
     * Stage values other than General are lowercase and hyphenated; General starts with a capital
     * letter.
     */
    public static final String BM_STAGE_MINI_APP_BANNER = "mini-app-banner";
    public static final String BM_STAGE_COURSE_DASHBOARD = "course-dashboard";
    public static final String BM_STAGE_COURSE_LANDING = "course-landing";

    /**
     * Channel values are PascalCase words, unlike the hyphenated stage values.
     */
    public static final String BM_CHANNEL_MAIN_APP = "Flagship";
    public static final String BM_CHANNEL_MINI_APP = "MiniApp";
	public static final String BM_CHANNEL_UFB_APP = "UfbApp";

    /**
     * A single registration event name, kept apart from the stage and channel values.
     */
    public static final String BM_USER_REGISTRATION_EVENT = "registration";

    //////////////////////// USER MESSAGING EVENT CODES ////////////////////////
    public static final String UM_EVENT_APP_INSTALLED = "7000";
    /**
     * The event codes are strings, not ints, so compare them with equals; each value in the block
     * is distinct.
     */
    public static final String UM_EVENT_USER_LOGIN = "7001";
    public static final String UM_EVENT_USER_SIGNUP = "7002";
    public static final String UM_EVENT_APP_LAUNCH = "7003";
    public static final String UM_EVENT_APP_RESUME = "7004";
    public static final String UM_EVENT_APP_REJECT_TO_RATE = "7005";
    public static final String UM_EVENT_DEVICE_TOKEN = "7006";
    public static final String UM_EVENT_COURSE_LANDING_VISIT = "7007";

    ////////////////////////////////// Analytics EVENT Categories ////////////////////////////////////
    public static final String ANALYTICS_INSTALL = "Install";
    public static final String ANALYTICS_SHARE_COURSE = "Share course";
    public static final String ANALYTICS_CLICK_CHECKOUT_BUTTON = "Click checkout button";
    public static final String ANALYTICS_CHECKOUT_NOT_SUCCESSFUL = "Checkout response not successful";
    public static final String ANALYTICS_VIEW_CATEGORY = "View category page";
    /**
     * Pairs with the next constant; together the two names report whether every listed course is
     * web only or at least one can be bought in app.
     */
    public static final String ANALYTICS_ALl_COURSES_ARE_WEB_EXCLUSIVE = "All courses are web exclusive";
    public static final String ANALYTICS_SOME_COURSES_ARE_INAPP_PURCHASABLE = "At least one course is in-app purchasable";
    public static final String ANALYTICS_SIGNUP = "Signup";
    public static final String ANALYTICS_LOGIN = "Login";
    public static final String ANALYTICS_VIEW_COURSE_CARD = "View course card";
    public static final String ANALYTICS_OPEN_APPLICATION = "Open application";
    public static final String ANALYTICS_SUPPORT_CLICKED = "Support button clicked";
    public static final String ANALYTICS_LECTURE_DOWNLOADED = "Lecture downloaded";
    public static final String ANALYTICS_LECTURE_STARTED_TO_DOWNLOAD = "Lecture started to download";
    public static final String ANALYTICS_LECTURE_COMPLETED = "Lecture completed";
    public static final String ANALYTICS_LECTURE_MARKED_AS_COMPLETE = "Lecture marked as complete";
    public static final String ANALYTICS_CLICK_CONTINUE_LECTURE_BUTTON = "Click continue lecture button";
    /**
     * Each discussion action comes as an Open and a Posted name for both course and lecture scope,
     * four strings in all, and all four appear in the Course Taking group.
     */
    public static final String ANALYTICS_WRITE_DISCUSSION_COURSE_OPEN = "Write new discussion (Course)(Open)";
    public static final String ANALYTICS_WRITE_DISCUSSION_COURSE_POSTED = "Write new discussion (Course)(Posted)";
    public static final String ANALYTICS_WRITE_DISCUSSION_LECTURE_OPEN = "Write new discussion (Lecture)(Open)";
    public static final String ANALYTICS_WRITE_DISCUSSION_LECTURE_POSTED = "Write new discussion (Lecture)(Posted)";
    public static final String ANALYTICS_UPDATE_DISCUSSION_POSTED = "Update discussion (Posted)";
    public static final String ANALYTICS_VIEW_SETTINGS_PAGE = "View settings page";
    public static final String ANALYTICS_VIEW_COURSE_DASHBOARD = "View course dashboard";
    public static final String ANALYTICS_VIEW_COURSE_CARD_WATCH_PROMO = "View course card watch promo";
    public static final String ANALYTICS_VIEW_COURSE_CARD_CURRICULUM = "View course card curriculum tab";
    public static final String ANALYTICS_VIEW_COURSE_CARD_REVIEW_TAB = "View course card review tab";
    /**
     * Every Lecture Video name in this run is listed in the Course Taking group of GA_EVENTS_MAP.
     */
    public static final String ANALYTICS_LECTURE_CLOSE_CAPTION = "Lecture Video Close Caption Click";
    public static final String ANALYTICS_LECTURE_CHROMECAST = "Lecture Video Chromecast Click";
    public static final String ANALYTICS_LECTURE_PAUSE = "Lecture Video Pause";
    public static final String ANALYTICS_LECTURE_FAST_REVERSE = "Lecture Video Fast Reverse Click";
    public static final String ANALYTICS_LECTURE_FAST_FORWARD = "Lecture Video Fast Forward Click";
    public static final String ANALYTICS_LECTURE_PLAY = "Lecture Video Play";
    public static final String ANALYTICS_LECTURE_SEEK = "Lecture Video Seek";
    public static final String ANALYTICS_VIEW_COURSE_CARD_FREE_LECTURE = "View course card free lecture view";
    public static final String ANALYTICS_VIEW_LECTURE_PAGE = "View lecture page";
    public static final String ANALYTICS_TAKE_COURSE = "Take course";
    public static final String ANALYTICS_VIEW_SEARCH = "View search page";
    public static final String ANALYTICS_VIEW_FEATURED = "View featured page";
    public static final String ANALYTICS_VIEW_WISHLIST = "View wishlist page";
    public static final String ANALYTICS_CLICK_TAKE_BUTTON = "Click take button";
    public static final String ANALYTICS_CLICK_ADD_TO_WISHLIST_WEB_EXCLUSIVE = "Web exclusive add to wishlist clicked";
    public static final String ANALYTICS_VIEW_SEE_MORE = "View see more page";
    /**
     * Not placed in any GA_EVENTS_MAP group, so a category lookup there finds nothing; the same
     * holds for the see more, similar courses, purchase review, add review, free lecture view,
     * update discussion, web exclusive wishlist and the two purchasability names.
     */
    public static final String ANALYTICS_VIEW_ON_SALE = "View on sale page";
    public static final String ANALYTICS_VIEW_NEW_NOTEWORTHY = "View new and noteworthy page";
    public static final String ANALYTICS_VIEW_DISCUSSION_DETAIL_COURSE = "View discussion detail (Course)";
    public static final String ANALYTICS_SEND_DISCUSSION_REPLY_COURSE = "Send Discussion Reply (Course)";
    public static final String ANALYTICS_VIEW_DISCUSSION_DETAIL_LECTURE = "View discussion detail (Lecture)";
    public static final String ANALYTICS_VIEW_SIMILAR_COURSES = "View miniApps similar courses page";
    public static final String ANALYTICS_VIEW_PURCHASE_REVIEW = "View purchase review screen";
    public static final String ANALYTICS_SEND_DISCUSSION_REPLY_LECTURE = "Send Discussion Reply (Lecture)";
    public static final String ANALYTICS_ADD_REVIEW = "Add review";
    /**
     * Listed in the Login group together with login, signup and the settings page view.
     */
    public static final String ANALYTICS_UFB_SSO_LOGIN = "Sso Login";
    /**
     * The only member of the Mini apps group in GA_EVENTS_MAP.
     */
    public static final String ANALYTICS_CLICK_MORE_COURSE_ITEM = "Click more course button";

    //Learning Platform Analytics Events
    public static final BasicNameValuePair LP_ANALYTICS_EVENT_CATEGORY_DISCOVERY = new BasicNameValuePair("Event Category", "Discover");
    /**
     * Each pair repeats the literal Event Category as its name, the same text as
     * LP_ANALYTICS_EVENT_CATEGORY below, so changing one without the others splits the key;
     * BasicNameValuePair keeps name and value in final fields, so these shared static instances
     * cannot be altered by a caller.
     */
    public static final BasicNameValuePair LP_ANALYTICS_EVENT_CATEGORY_OTHER = new BasicNameValuePair("Event Category", "Other");
    public static final BasicNameValuePair LP_ANALYTICS_EVENT_CATEGORY_PURCHASE = new BasicNameValuePair("Event Category", "Purchase");
    public static final BasicNameValuePair LP_ANALYTICS_EVENT_CATEGORY_LECTURES = new BasicNameValuePair("Event Category", "Lectures");
    public static final BasicNameValuePair LP_ANALYTICS_EVENT_CATEGORY_DISCUSSIONS = new BasicNameValuePair("Event Category", "Discussions");
    public static final BasicNameValuePair LP_ANALYTICS_EVENT_CATEGORY_LOGIN = new BasicNameValuePair("Event Category", "Login");
    public static final BasicNameValuePair LP_ANALYTICS_EVENT_CATEGORY_REGISTER = new BasicNameValuePair("Event Category", "Register");
    //Learning Platform Analytics Events Key
    public static final String LP_ANALYTICS_EVENT_CATEGORY = "Event Category";
    /**
     * Parameter names are title case with a space, such as Course Id, unlike the underscored keys
     * elsewhere in this class.
     */
    public static final String LP_ANALYTICS_EVENT_PARAM_INSTRUCTOR_ID = "Instructor Id";
    public static final String LP_ANALYTICS_EVENT_PARAM_COURSE_ID = "Course Id";
    public static final String LP_ANALYTICS_EVENT_PARAM_SEARCH = "Search";
    public static final String LP_ANALYTICS_EVENT_PARAM_CATEGORY_ID = "Category Id";
    public static final String LP_ANALYTICS_EVENT_PARAM_LECTURE_ID = "Lecture Id";
    public static final String LP_ANALYTICS_EVENT_PARAM_UNIT_ID = "Unit Id";
    //Learning Platform Analytics Events Values
    public static final String LP_ANALYTICS_VIEWED_ABOUT = "Viewed About";
    /**
     * Event values are short title-case phrases sent under the parameter names above.
     */
    public static final String LP_ANALYTICS_VIEWED_INSTRUCTOR = "Viewed Instructor";
    public static final String LP_ANALYTICS_NEXT_LECTURE = "Next Lecture";
    public static final String LP_ANALYTICS_PREVIOUS_LECTURE = "Previous Lecture";
    public static final String LP_ANALYTICS_PREVIEWED_LECTURES = "Previewed Lectures";
    public static final String LP_ANALYTICS_CLICKED_ON_WHY = "Clicked on why";
    public static final String LP_ANALYTICS_CLICKED_ON_BACK_BUTTON = "Clicked on Back Button";
    public static final String LP_ANALYTICS_CLICKED_ON_FORGOT_PASSWORD = "Clicked on Forgot Password";
    public static final String LP_ANALYTICS_CLICKED_ADD_TO_WISHLIST = "Clicked on Add to Wishlist";
    public static final String LP_ANALYTICS_USER_LOGGED_IN = "User Logged In";

    /// NPS - Net promoter score
    public static final String NPS_COURSE_COMMENT_TAG = "nps_course_comment";
    /**
     * The comment tag is the course tag with _comment appended.
     */
    public static final String NPS_COURSE_TAG = "nps_course";

    //UFB
    public static final String UFB_ORGANIZATION_ENDPOINT = "ufb_organization_endpoint";
    /**
     * The UFB organization keys share the ufb_organization_ prefix and differ only in endpoint,
     * identifier and id.
     */
    public static final String UFB_ORGANIZATION_IDENTIFIER = "ufb_organization_identifier";
    public static final String UFB_ORGANIZATION_ID = "ufb_organization_id";
	/**
	 * Each permission flag key starts with ufb_ and ends with _flag, so a new flag should follow
	 * the same pattern.
	 */
	public static final String UFB_IS_SSO = "ufb_sso_flag";
	public static final String UFB_IS_ADD_REVIEWS_ALLOWED = "ufb_add_reviews_flag";
	public static final String UFB_IS_DISCUSSION_ALLOWED = "ufb_discussion_flag";
	public static final String UFB_IS_FEED_COMMENTING_ALLOWED = "ufb_feed_commenting_flag";
	public static final String UFB_IS_MESSAGING_ALLOWED = "ufb_messaging_flag";
	public static final String UFB_IS_STUDENTLIST_AT_COURSETAKING_ALLOWED = "ufb_student_crs_taking_flag";
	public static final String UFB_IS_SHARING_ALLOWED = "ufb_sharing_flag";

    /**
     * Maps a category name to the analytics event names in that category; a lookup with an unknown
     * category returns null, and finding the category of a given event means scanning the value
     * lists.
     */
    public final static Map<String, List<String>> GA_EVENTS_MAP;
    static
    {
        // A HashMap, so iterating GA_EVENTS_MAP gives the categories in no fixed order; code must
        // not rely on the order written here.
        Map<String, List<String>> aMap = new HashMap<>();
        // Category keys are literals rather than constants, so callers must spell them exactly,
        // including the space in Course Taking and the lowercase a in Mini apps.
        aMap.put("General", Arrays.asList(
                Constants.ANALYTICS_INSTALL,
                Constants.ANALYTICS_OPEN_APPLICATION,
                Constants.ANALYTICS_SUPPORT_CLICKED
        ));

        // Mixes settings page views and single sign-on login with plain login and signup under one
        // category.
        aMap.put("Login", Arrays.asList(
                Constants.ANALYTICS_LOGIN,
                Constants.ANALYTICS_SIGNUP,
                Constants.ANALYTICS_VIEW_SETTINGS_PAGE,
                Constants.ANALYTICS_UFB_SSO_LOGIN
        ));

        // The largest group, holding lecture playback, download, completion and discussion events.
        aMap.put("Course Taking", Arrays.asList(
                Constants.ANALYTICS_LECTURE_DOWNLOADED,
                Constants.ANALYTICS_LECTURE_MARKED_AS_COMPLETE,
                Constants.ANALYTICS_LECTURE_STARTED_TO_DOWNLOAD,
                Constants.ANALYTICS_LECTURE_COMPLETED,
                Constants.ANALYTICS_VIEW_COURSE_DASHBOARD,
                Constants.ANALYTICS_VIEW_LECTURE_PAGE,
                Constants.ANALYTICS_CLICK_CONTINUE_LECTURE_BUTTON,
                Constants.ANALYTICS_WRITE_DISCUSSION_COURSE_OPEN,
                Constants.ANALYTICS_WRITE_DISCUSSION_COURSE_POSTED,
                Constants.ANALYTICS_WRITE_DISCUSSION_LECTURE_OPEN,
                Constants.ANALYTICS_WRITE_DISCUSSION_LECTURE_POSTED,
                Constants.ANALYTICS_VIEW_DISCUSSION_DETAIL_COURSE,
                Constants.ANALYTICS_VIEW_DISCUSSION_DETAIL_LECTURE,
                Constants.ANALYTICS_SEND_DISCUSSION_REPLY_LECTURE,
                Constants.ANALYTICS_SEND_DISCUSSION_REPLY_COURSE,
                Constants.ANALYTICS_LECTURE_FAST_FORWARD,
                Constants.ANALYTICS_LECTURE_FAST_REVERSE,
                Constants.ANALYTICS_LECTURE_PLAY,
                Constants.ANALYTICS_LECTURE_PAUSE,
                Constants.ANALYTICS_LECTURE_SEEK,
                Constants.ANALYTICS_LECTURE_CHROMECAST,
                Constants.ANALYTICS_LECTURE_CLOSE_CAPTION
        ));

        // Browsing, checkout and course card views are grouped here.
        aMap.put("Discover",Arrays.asList(
                Constants.ANALYTICS_VIEW_COURSE_CARD,
                Constants.ANALYTICS_SHARE_COURSE,
                Constants.ANALYTICS_CLICK_CHECKOUT_BUTTON,
                Constants.ANALYTICS_TAKE_COURSE,
                Constants.ANALYTICS_CLICK_TAKE_BUTTON,
                Constants.ANALYTICS_CHECKOUT_NOT_SUCCESSFUL,
                Constants.ANALYTICS_VIEW_FEATURED,
                Constants.ANALYTICS_VIEW_SEARCH,
                Constants.ANALYTICS_VIEW_WISHLIST,
                Constants.ANALYTICS_VIEW_CATEGORY,
                Constants.ANALYTICS_VIEW_COURSE_CARD_WATCH_PROMO,
                Constants.ANALYTICS_VIEW_COURSE_CARD_CURRICULUM,
                Constants.ANALYTICS_VIEW_COURSE_CARD_REVIEW_TAB,
                Constants.ANALYTICS_VIEW_NEW_NOTEWORTHY
        ));

        // Arrays.asList with one element still gives a fixed-size list, the same as the longer
        // groups.
        aMap.put("Mini apps", Arrays.asList(
                Constants.ANALYTICS_CLICK_MORE_COURSE_ITEM
        ));

        // Wrapping the map makes put and remove on GA_EVENTS_MAP throw
        // UnsupportedOperationException, and no other reference to aMap leaves this block; the
        // lists inside come from Arrays.asList, which fixes their size.
        GA_EVENTS_MAP = Collections.unmodifiableMap(aMap);
    }
}
