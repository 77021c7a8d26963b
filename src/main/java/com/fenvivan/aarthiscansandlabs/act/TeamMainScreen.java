/*
 * Drives the main order screen for a logged-in field user: it lists the user's orders under
 * pending, completed and cancelled tabs, opens an order's details, starts new orders and handles
 * the daily selfie upload. Cached JSON in shared preferences fills the screen first, and then the
 * tab clicks, pull-to-refresh, a 15-second timer and the refresh button send requests through
 * Util.sendRequest. Every server reply comes back to connect, which uses the reply's TCD code to
 * choose a branch, stores the payload and re-filters teamBeanMain into teamBeanMainNew. The fields
 * monitor (current tab 1, 2 or 3), respectiveclassRedirect, teamBeanPosition and the branchBeans
 * cache hold the state that ties a tap on an order to the later replies that fetch its branch test
 * data and open the detail screen. The selfie runs as a chain of steps: download check, camera
 * capture, base64 upload, punch-in record, and on a re-capture the deletion of the old file.
 */
package com.fenvivan.aarthiscansandlabs.act;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.fenvivan.aarthiscansandlabs.R;
import com.fenvivan.aarthiscansandlabs.adapter.OrderTeamListAdapter;
import com.fenvivan.aarthiscansandlabs.adapter.RatingRecyclerAdapter;
import com.fenvivan.aarthiscansandlabs.asynctask.Converter;
import com.fenvivan.aarthiscansandlabs.beans.BranchBean;
import com.fenvivan.aarthiscansandlabs.beans.CountBean;
import com.fenvivan.aarthiscansandlabs.beans.JSONConverter;
import com.fenvivan.aarthiscansandlabs.beans.RatingsBean;
import com.fenvivan.aarthiscansandlabs.beans.ReqResponse;
import com.fenvivan.aarthiscansandlabs.beans.TeamBean;
import com.fenvivan.aarthiscansandlabs.beans.TestBean;
import com.fenvivan.aarthiscansandlabs.commonfiles.BackgroundProcess;
import com.fenvivan.aarthiscansandlabs.commonfiles.StaticValues;
import com.fenvivan.aarthiscansandlabs.commonfiles.Util;
import com.fenvivan.aarthiscansandlabs.commonfiles.Utility;
import com.fenvivan.aarthiscansandlabs.inter.MainPageConnect;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements MainPageConnect so the activity itself can be passed as the callback to
 * Util.sendRequest, Util.pendingOrderHit and the other request helpers, which deliver their
 * replies to connect.
 */
public class TeamMainScreen extends AppCompatActivity implements MainPageConnect {

    ActionBar actionBar;

    private ListView listView;
    private TextView intro,pending,completed,pend,compl,can,canceled,noValues;
    TextView yourCol;
    TextView unicode;
    private Button refresh;
    private ImageView imgLogout;
    private FloatingActionButton createNew,switchFloat;

    private LinearLayout pendinglayout, completedlayout, cancelledlayout;
    public LinearLayout baseViewLinear;
    private ArrayList<TeamBean> teamBeans;

    /**
     * Raw cached order list from the "team" preference; Util.getReplyData unwraps it into the JSON
     * array text that Converter parses.
     */
    private String teamReqData;
    /**
     * Server file name of the current selfie; when a re-capture uploads successfully it names the
     * old file to delete, so it is saved across activity recreation.
     */
    public String oldImageName;
    private ArrayList<CountBean> countBeans;
    ArrayList<CountBean> countBeansRef;


    private String countReqData;
    /**
     * Base64 (NO_WRAP) text of the captured photo, kept in a field so the delayed upload runnable
     * in onActivityResult can read it.
     */
    private String encodedImage;
    /**
     * Last selfie shown to the user; set either by the asynchronous download in getBitmapFromURL
     * or by the camera result, and checked to choose between downloading and showing the image.
     */
    public Bitmap selfieBitmap;
    /**
     * Absolute path of the file the camera writes into; set by createImageFile and saved in
     * onSaveInstanceState because the activity may be recreated while the camera app is in front.
     */
    private String imagePath;

    CountBean countBean;


    /**
     * Static holder written only by collectDatas.
     */
    static String getPositionTubes;

    /**
     * teamBeanMain holds the whole list from the latest list reply; teamBeanMainNew holds the
     * subset that eachLayout filtered for the current tab, so its size follows whichever tab last
     * filled it.
     */
    private ArrayList<TeamBean> teamBeanMain, teamBeanMainNew;

    /**
     * The pendingTask dialog is kept in dialogue so onActivityResult can close it when a photo
     * comes back; imagePopUp is the selfie preview from cameraTask.
     */
    private AlertDialog dialogue,ratingAlertDialog, imagePopUp;
    /**
     * Upload progress or success dialog; the image_request branch of connect dismisses it, so it
     * must be shown before the upload reply arrives.
     */
    public AlertDialog animationDialogue;
    AlertDialog onlineDialogue;

    OrderTeamListAdapter teamListAdapter;

    /**
     * Request code for the location-enable flow; onActivityResult restarts the Util timer for this
     * code whatever the result.
     */
    static final int reqLoc = 199;
    private TeamBean teamBean = new TeamBean();

    private EditText switchOver;

    int tabselectedpending = 1, tabselectedcompleted = 2,tabselectedcancelled =3;

    boolean doRef = false;
    int beforeRefresh = 0;

    private ImageView mapImage;

    /**
     * Points to this activity and is passed to the request helpers so their replies return to
     * connect.
     */
    MainPageConnect mainPageConnect;
    /**
     * Static reference to the latest created instance, needed by the static methods
     * redirectLocation and accuracyCheck and by the helpers called with it.
     */
    static Activity activity;
    View completeView;
    private ImageView cameraClickImageView;
    public LinearLayout imageUploadViewLinear;
    public Button imageUploadButton;
    public Uri photoUri;

    /**
     * Written by the static accuracyCheck; onResume starts the Util timer only when it equals 2,
     * otherwise it sends the user to settings through Util.redirectSettings.
     */
    static int accuracyCheckInClass;
    /**
     * Decides where activityRedirection and afterPackagesHit go: 1, 2 or 3 is the tab of the
     * tapped order and 4 is the new-order screen.
     */
    int respectiveclassRedirect;

    private boolean isSetting = false;

    ArrayList<BranchBean> branchBeans = new ArrayList<>();

    /**
     * monitor is the selected tab (1 pending, 2 completed, 3 cancelled) and starts at 1; n carries
     * the request code handed to checkOnline.
     */
    int n,monitor =1;

    /**
     * Its static sessionID is checked against "NEW" before initilize is called, both here and
     * after a list update.
     */
    private BackgroundProcess backgroundProcess;

    /*timer handling*/
    final Handler handler = new Handler();
    /**
     * Instance timer used by startTimer; onCreate and onResume start the separate Util timer
     * instead.
     */
    Timer timer;
    TimerTask timerTask;

    /**
     * Tab name shown in the fetch error toast; the tab listeners and connect keep it in step with
     * monitor.
     */
    String  orderStatus = "Pending";

    BranchBean branchBean;

    /**
     * Request code for the camera intent; only a RESULT_OK for this code starts the upload.
     */
    final private int intentCode = 123;

    TextView internetUnavailable, pleaseCheck;

    Button openSettings,tryAgain;

    /**
     * True once the user chooses Re-Capture; it stops oldImageName from being overwritten by the
     * new upload, so the old file can be deleted afterwards, and it is saved in instance state.
     */
    public Boolean anotherSnap = false;

    public final int REQUEST_ID_MULTIPLE_PERMISSIONS = 1;

    /**
     * Request code for the system settings screen opened from the offline dialog; its result only
     * closes that dialog.
     */
    public final int reqSett = 99;

    /**
     * Order the user last tapped; the test-pack reply, activityRedirection and afterPackagesHit
     * read it long after the tap.
     */
    TeamBean teamBeanPosition;

    /**
     * Index in branchBeans of a cached entry whose data is "[]" and must be overwritten by the
     * next test-pack reply.
     */
    int branchDataPosition;

    /**
     * Set by checkBranchPresence when a cached branch entry exists but is empty; the testPack
     * reply then updates that entry in place instead of appending, and resets the flag.
     */
    boolean branchDataAvailability = false;

    /**
     * Request body for the test-pack request; respectiveCategoryHit overwrites its two keys each
     * time rather than creating a new object.
     */
    JSONObject branchTestSplit = new JSONObject();

    /**
     * Cache key "branch-category" of the tapped order, for example branch "12" and category " 3 "
     * give "12-3"; it is stored as the branch of a newly added BranchBean.
     */
    String appendBranchCategory;

    /**
     * Status values compared case-insensitively against TeamBean.getStatus when filtering the
     * tabs.
     */
    String assigned = "assigned", accepted = "accepted", processing = "processing", completedKey = "completed",cancelled = "cancelled", pendingKey = "pending";

    /**
     * Pull-to-refresh container; the list scroll listener and the selfie flow turn it on and off.
     */
    SwipeRefreshLayout swipeRefreshLayoutMainScreen;

    public TeamMainScreen() {
    }

    /**
     * Only logs the activity reference before pausing.
     */
    @Override
    public void onPause() {
        super.onPause();
        Log.w("onPause ", "onPause " + activity);
    }
    /**
     * Each resume re-checks the accuracy state set through accuracyCheck; because the static
     * starts at 0, a resume before any accuracyCheck call goes to Util.redirectSettings.
     */
    @Override
    public void onResume() {
        super.onResume();

        Log.w("Accuracy check ", "in class " + accuracyCheckInClass);

        if (accuracyCheckInClass == 2) {
            Log.w("Start timer for ", "for accuracy " + accuracyCheckInClass);

            Util.startTimer(activity);

        } else {
            Util.redirectSettings(activity);
        }

    }

    /**
     * Saves the camera file path, the current image name and the re-capture flag so a recreated
     * activity can still read the photo and finish the upload and delete steps.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putString("imagePath", imagePath);
        outState.putString("oldImageName", oldImageName);
        outState.putBoolean("anotherSnap", anotherSnap);
        super.onSaveInstanceState(outState);
    }

    /**
     * Restores the three values saved above; onCreate runs earlier, so they are only in place for
     * later callbacks such as onActivityResult.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        imagePath = savedInstanceState.getString("imagePath");
        oldImageName = savedInstanceState.getString("oldImageName");
        anotherSnap = savedInstanceState.getBoolean("anotherSnap");
        super.onRestoreInstanceState(savedInstanceState);
    }

    /**
     * Creates a fresh Timer each call, so calling it twice leaves two timers firing.
     */
    public void startTimer(){
        //set a new Timer
        timer = new Timer();

        //initialize the TimerTask's job
        initializeTimerTask();

        //schedule the timer, after the first 15000ms the TimerTask will run every 15000ms
        timer.schedule(timerTask, 15000, 15000);
    }

    /**
     * The task runs on the timer thread and posts to the field handler, which belongs to the main
     * thread because the activity is built there, so the click on refresh runs on the UI thread.
     */
    public void initializeTimerTask(){
        timerTask = new TimerTask() {
            public void run() {
                handler.post(new Runnable() {
                    public void run() {
                        // updateList is cleared when the user moves on to order details or order
                        // creation, which stops the automatic refresh until a tab or list reload
                        // sets it back to true.
                        if (StaticValues.updateList){
                            Log.w("1b 1B ", "1b 1B");
                            // Clicking refresh re-requests the list of the tab stored in monitor
                            // through eachClickRequest.
                            refresh.performClick();
                            Log.w("1a 1A ", "1a 1A");
                            Log.w("1c 1C ", "1c 1C");
                        }
                    }
                });
            }
        };
    }

    /**
     * Rebuilds the list adapter from the given filtered list; eachLayout calls it once per
     * matching order, so three pending orders give calls with lists of size 1, 2 and 3 and the
     * last adapter shows all three.
     */
    private void callingMainFunc(ArrayList<TeamBean> teamBeans,int position)
    {
        Log.w("calling Main Func ","size TeamBean "+teamBeans.size());
        Converter.convertTeamBeansToJson(teamBeans);

        Log.w("AFTER REFRESH ","AFTER REFRESH "+teamBeans.size());
        // Re-arms the timer-driven refresh whenever a list is shown.
        StaticValues.updateList = true;
        // An empty list hides the ListView and shows the "none" text instead.
        if(teamBeans.size() == 0 || teamBeans.isEmpty() || teamBeans == null)
        {
            listView.setVisibility(View.GONE);
            noValues.setVisibility(View.VISIBLE);
        }
        else
        {
            noValues.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
            // Keeps the filtered list under "allteams" in preferences.
            Util.storedIntoSharedPreference(getApplicationContext(), "allteams", Converter.convertTeamBeansToJson(teamBeans));
            // A new adapter is created on every call and the previous one is dropped; this
            // activity is passed both as activity context and as the MainPageConnect callback.
            teamListAdapter = new OrderTeamListAdapter(activity, getApplicationContext(), teamBeans, R.layout.dummylayout, this, mainPageConnect);
            Log.e("teamBeanMain","teamBeanMain"+Converter.convertTeamBeansToJson(teamBeans));
            listView.setAdapter(teamListAdapter);
            teamListAdapter.notifyDataSetChanged();
            Log.d("StaticValues.updateLi ","MainScreen1"+StaticValues.updateList);

            // The item listener is also replaced on each call and captures this call's list, so a
            // tap resolves position1 against the latest filtered list.
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position1, long id) {
                    Log.e("beforeprogress", "before progress ");
                    Util.ProgressBar(TeamMainScreen.this);
                    Log.e("afterprogress", "after progress ");

                    Util.storedIntoSharedPreference(getApplicationContext(),"ExistingPackageList","");
                    Util.storedIntoSharedPreference(getApplicationContext(),"ExistingTestList","");
                    // respectiveclassRedirect takes the tab code handed to callingMainFunc (1, 2
                    // or 3), while position1 chooses the tapped row.
                    respectiveclassRedirect = position;
                    teamBeanPosition = teamBeans.get(position1);
                     // Builds the branch-category cache key, trimming only the category; for
                     // branch "5" and category "2 " it gives "5-2".
                     appendBranchCategory = teamBeanPosition.getBranch()+"-"+teamBeanPosition.getUser_category().trim();
                    checkBranchPresence(respectiveclassRedirect,appendBranchCategory);

                }
            });

            // Takes the id of the first order of the whole unfiltered teamBeanMain, not of the
            // filtered list shown.
            StaticValues.orderID  = teamBeanMain.get(0).getId();
        }
        Log.d("StaticValues.update","MainScreen3"+StaticValues.updateList);
    }

    /**
     * Binds the views, hides the action bar and loads the cached "team" and "count" replies; it
     * must run before any code that touches the views or teamReqData.
     */
    private void initTerms() {
        listView = (ListView) findViewById(R.id.listview);
        refresh = (Button) findViewById(R.id.refresh);
        noValues = (TextView)findViewById(R.id.none);
        pendinglayout = (LinearLayout) findViewById(R.id.pending_layout);
        completedlayout = (LinearLayout) findViewById(R.id.completed_layout);
        cancelledlayout = (LinearLayout) findViewById(R.id.canceled_layout);
        mapImage = (ImageView) findViewById(R.id.map);
        mainPageConnect = this;

        // Both preferences hold raw replies from earlier list and count requests; an empty "team"
        // value means nothing has been cached yet.
        teamReqData = Util.retrieveFromSharedPrefrenceS(getApplicationContext(), "team");
        countReqData = Util.retrieveFromSharedPrefrenceS(getApplicationContext(), "count");
        Log.d("TEAMMIN", "" + teamReqData);
        Log.d("TeamIN", "" + countReqData);

        actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }

        intro = (TextView) findViewById(R.id.intro);
        pending = (TextView) findViewById(R.id.pending);
        completed = (TextView) findViewById(R.id.completed);
        yourCol = (TextView) findViewById(R.id.collect_for);
        pend = (TextView) findViewById(R.id.pend);
        compl = (TextView) findViewById(R.id.comp);
        imgLogout = (ImageView) findViewById(R.id.logout);
        can = (TextView) findViewById(R.id.can);
        canceled = (TextView) findViewById(R.id.canceled);

        createNew = (FloatingActionButton) findViewById(R.id.create_new);
        switchFloat = (FloatingActionButton)findViewById(R.id.switchOver);
        switchOver = (EditText)findViewById(R.id.e111);
        completeView = findViewById(R.id.completeView);
        cameraClickImageView = findViewById(R.id.dayImageView);
        baseViewLinear = findViewById(R.id.baseViewLinear);
        imageUploadViewLinear = findViewById(R.id.imageUploadView);
        imageUploadButton = findViewById(R.id.imageUploadButton);

        Util.setTextViewTypeFaceB(new TextView[]{intro, pending, completed,canceled,pend, compl,can,noValues}, getApplicationContext());
        Util.setTextViewTypeFaceR(new TextView[]{yourCol, pend, compl, can}, getApplicationContext());

        // An empty team cache is left as "" so onCreate can swap in "[]"; the count cache is
        // unwrapped whatever its content.
        if (!teamReqData.equalsIgnoreCase("")) {
            teamReqData = Util.getReplyData(teamReqData);
        }
        countReqData = Util.getReplyData(countReqData);

        // The main content and the selfie upload panel both start hidden; the image download reply
        // decides which one becomes visible.
        baseViewLinear.setVisibility(View.GONE);
        imageUploadViewLinear.setVisibility(View.GONE);

    }

    /**
     * Sets up state from preferences, shows the cached lists, wires every listener and finally
     * checks whether today's selfie exists, which decides whether the order list or the upload
     * panel appears.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_screen);
        // Must be set before anything that uses the static activity, such as
        // Util.startTimer(activity) below.
        activity = this;

        // Clears order-creation values left over from an earlier order.
        StaticValues.orderAmount = 0;
        StaticValues.payment_amount = 0;
        StaticValues.pincodeEntered = "";

        swipeRefreshLayoutMainScreen = findViewById(R.id.swipRefreshLayoutMainScreen);

        Log.w("team main ","team main "+Util.timerToggle());


        Log.d("Referral ","response "+Util.retrieveFromSharedPrefrenceS(getApplicationContext(), "CategoryList"));

        String branchData1 = Util.retrieveFromSharedPrefrenceS(getApplicationContext(),"BranchBeanData");
        Log.w("branchData ","branchData "+branchData1);

        // An empty "BranchBeanData" preference is parsed as "[]", so branchBeans starts as an
        // empty list rather than failing.
        branchBeans = Converter.convertJsonTobranchBeans(branchData1.equalsIgnoreCase("")?"[]":branchData1);
        Log.w("As on current  ","As on current "+branchBeans.size()+"\n"+Converter.convertbranchBeansToJson(branchBeans));

        // Util.timerToggle reports whether the shared timer already runs, so coming back to this
        // screen does not start a second one.
        if (!Util.timerToggle()) {
            Log.w("Timer needs to ","be started ");
            Util.startTimer(activity);
        } else {
            Log.w("Timer already ","started ");
        }

        backgroundProcess = new BackgroundProcess();

        // A session id of "NEW" means the background process has not been initialised yet.
        if (BackgroundProcess.sessionID.equalsIgnoreCase("NEW")) {
            backgroundProcess.initilize();
        }

        Log.w("TLR ","TLR "+StaticValues.toggleLocationRequest);

        Log.w("IIIIDDDD ","IIIIDDDD "+Util.retrieveFromSharedPrefrenceS(getApplicationContext(),"id"));
        Log.w("IIIIDDDD ","user Type :  "+Util.retrieveFromSharedPrefrenceS(getApplicationContext(),"user_type"));

        // Copies the logged-in id and user type from preferences into StaticValues, where the
        // request bodies built below read them.
        StaticValues.id = Util.retrieveFromSharedPrefrenceS(getApplicationContext(), "id");
        Log.e("UERTYPE -->> ","USERTYPE-->> "+StaticValues.user_type);
        StaticValues.user_type = Util.retrieveFromSharedPrefrenceS(getApplicationContext(), "user_type");
        Log.e("UERTYPE12 -->> ","USERTYPE12-->> "+StaticValues.user_type);

        if (StaticValues.user_type.equalsIgnoreCase(null)) {
        Log.e("UERTYPE123 -->> ","USERTYPE123-->> "+StaticValues.user_type);
            StaticValues.user_type = "";
        }
        Log.e("UERTYPE1234 -->> ","USERTYPE1234-->> "+StaticValues.user_type);

        // initTerms has to run before hideViews and the list code because they use the views it
        // binds and the cached data it loads.
        initTerms();
        StaticValues.updateList = true;
        Log.d("Validate UserType ","On h/s layouts "+StaticValues.initialRequestCheck);


        // Shows or hides the completed tab for the user kind held in
        // StaticValues.initialRequestCheck.
        hideViews();

        teamBeanMain = new ArrayList<>();

        // With no cached list, "[]" yields an empty list so the loops below simply do not run.
        if (teamReqData.equalsIgnoreCase("")) {
            teamBeanMain = Converter.convertJsonToTeamBeans("[]");
        } else {

            teamBeanMain = Converter.convertJsonToTeamBeans(teamReqData);

        }

        if (teamBeanMain.size() == 0) {
            noValues.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        }

        countBeans = new ArrayList<>();
        countBeansRef = new ArrayList<>();

        // The count reply is expected to hold at least one CountBean; get(0) supplies the
        // completed and cancelled totals shown on the tabs.
        countBeans = Converter.convertJsonToCountBeans(countReqData);
        Log.w("Count ","ReqDataForCountTheValuessssss "+countReqData);
        completed.setText("" + countBeans.get(0).getCOMPLETED());
        canceled.setText("" + countBeans.get(0).getCANCEL());

        teamBeanMainNew = new ArrayList<>();

        String checkTea = Converter.convertTeamBeansToJson(teamBeanMain);
        Log.w("CHECK THEIR ","TEAM SIZE "+teamBeanMain.size()+"\n"+checkTea);

        // Pending covers three statuses, assigned, accepted and processing; any other status falls
        // to the log branch.
        for (int i=0;i<teamBeanMain.size();i++)
        {
            Log.w("FOR EACH TEAM  ","STAT US "+teamBeanMain.get(i).getStatus());

            TeamBean teamBean = teamBeanMain.get(i);
            Log.w("100 ","100 "+teamBeanMain.size());
            if (teamBeanMain.get(i).getStatus().equalsIgnoreCase(assigned))
            {
                teamBeanMainNew.add(teamBeanMain.get(i));
            }
            else if (teamBeanMain.get(i).getStatus().equalsIgnoreCase(accepted))
            {
                teamBeanMainNew.add(teamBeanMain.get(i));
            }
            else if (teamBeanMain.get(i).getStatus().equalsIgnoreCase(processing))
            {
                teamBeanMainNew.add(teamBeanMain.get(i));
            }
            else
            {
                Log.w("101 ","101 "+teamBeanMainNew.size());
            }
        }

        if(selfieBitmap!=null){
            pendingTask("You have "+teamBeanMainNew.size()+" pending order(s) to be completed","Okay","No",false,2);
        }

        // Rebuilt from scratch so the pending text below counts only this pass; pending keeps its
        // layout value when no order is pending.
        teamBeanMainNew = new ArrayList<>();

        for (int i=0;i<teamBeanMain.size();i++)
        {
            TeamBean teamBean = teamBeanMain.get(i);
            if (teamBeanMain.get(i).getStatus().equalsIgnoreCase(assigned))
            {
                teamBeanMainNew.add(teamBeanMain.get(i));
                // Writing the text after every add leaves the final pending count, for example "3"
                // after three matches.
                pending.setText("" + teamBeanMainNew.size());
            }
            else if (teamBeanMain.get(i).getStatus().equalsIgnoreCase(accepted))
            {
                teamBeanMainNew.add(teamBeanMain.get(i));
                pending.setText("" + teamBeanMainNew.size());
            }
            else if (teamBeanMain.get(i).getStatus().equalsIgnoreCase(processing))
            {
                teamBeanMainNew.add(teamBeanMain.get(i));
                pending.setText("" + teamBeanMainNew.size());
            }
            else
            {
                Log.w("103.0 ","103.0 "+teamBeanMainNew.size());
            }
        }

        Log.w("PENDING ","FULL LIST "+Converter.convertTeamBeansToJson(teamBeanMainNew));
        // These completed and cancelled passes only fill teamBeanMainNew; toLoadPendingInitially
        // then rebuilds it as the pending list because monitor starts at 1.
        teamBeanMainNew = new ArrayList<>();


        Log.w("3423vf ","23r v "+Converter.convertTeamBeansToJson(teamBeanMain));
        for (int i=0;i<teamBeanMain.size();i++)
        {
            TeamBean teamBean = teamBeanMain.get(i);
            if (teamBeanMain.get(i).getStatus().equalsIgnoreCase(completedKey))
            {
                teamBeanMainNew.add(teamBeanMain.get(i));
                Log.w("104.1 ","104.1 "+teamBeanMainNew.size());
            }
        }


        teamBeanMainNew = new ArrayList<>();

        // The cancelled tab groups both "cancelled" and "rejected" statuses.
        for (int i=0;i<teamBeanMain.size();i++)
        {
            TeamBean teamBean = teamBeanMain.get(i);
            if (teamBeanMain.get(i).getStatus().equalsIgnoreCase(cancelled))
            {
                teamBeanMainNew.add(teamBeanMain.get(i));
                Log.w("105.1 ","105.1 "+teamBeanMainNew.size());
            }
            else if (teamBeanMain.get(i).getStatus().equalsIgnoreCase("rejected"))
            {
                teamBeanMainNew.add(teamBeanMain.get(i));
                Log.w("106.1 ","106.1 "+teamBeanMainNew.size());
            }
            else
            {
                Log.w("107.0 ","107.0 "+teamBeanMainNew.size());
            }
        }

        // Logout goes through the confirmation dialog, type 1 of pendingTask.
        imgLogout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pendingTask("Do you wish to Logout?", "Logout", "No", false, 1);
            }
        });




        Log.w("5466 ","651 "+teamBeanMainNew.size()+"\n"+Converter.convertTeamBeansToJson(teamBeanMain));


        // A tab click only records the tab and sends the request; colours and the list are updated
        // in connect when the reply arrives.
        pendinglayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.w("Perform click ", "perform click ");

                monitor =1;
                orderStatus = "Pending";

                eachClickRequest(monitor);

            }
        });

        // monitor 2 selects request code 101 in eachClickRequest, the completed list for today and
        // tomorrow.
        completedlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                monitor = 2;

                Log.w("Completed ","layout");
                orderStatus = "Completed";

                    eachClickRequest(monitor);

            }
        });

        // orderStatus is set to the lower-case key here, while connect later sets it to
        // "Cancelled".
        cancelledlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Log.w("CANCElled layout ","team bean "+Converter.convertTeamBeansToJson(teamBeanMain));
                monitor =3;
                orderStatus = cancelled;

                eachClickRequest(monitor);
            }
        });


        Log.w("Automatic ","click "+StaticValues.name);

        // Shows the cached pending orders straight away and leaves teamBeanMainNew holding the
        // pending subset.
        toLoadPendingInitially();
        pendinglayout.invalidate();
        pendinglayout.setPressed(false);
        pendinglayout.invalidate();

        StaticValues.name = Util.retrieveFromSharedPrefrenceS(getApplicationContext(), "userName");
        intro.setText("Good Day ," + "\n" + StaticValues.name);

        // Clearing "SlotBeanStore" drops any slot chosen for an earlier order before a new one
        // starts.
        createNew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("IS CITY HIT ","NEEDED?? "+StaticValues.initialRequestCheck);
                Util.storedIntoSharedPreference(getApplicationContext(), "SlotBeanStore", "");
                n = 2;

                // initialRequestCheck 1 opens order creation at once through code 2; value 2 may
                // first need the city and branch data.
                if (StaticValues.initialRequestCheck == 1) {
                    Log.d("Technician ","order creation "+StaticValues.initialRequestCheck);
                    checkOnline(n);
                }else if (StaticValues.initialRequestCheck == 2){
                    Log.d("CITY HIT ","NEEDED "+StaticValues.initialRequestCheck);
                    n = 4;
                    // When Util.validateCityBranchVersionBeforeHit returns false the city branch
                    // data is fetched with code 4 and its reply, healthCityOffer, continues the
                    // flow; otherwise the screen opens directly with redirect 4.
                    if (!Util.validateCityBranchVersionBeforeHit(activity)) {
                       Log.e("CITY HIT ","NEEDED ");
                        checkOnline(n);
                    }else{
                       Log.e("CITY HIT NO ","NOT NEEDED ");
                        respectiveclassRedirect = 4;
                        Util.ProgressBar(activity);
                        activityRedirection();
                    }
                }

            }
        });

        // Stores the typed text as "ServerUrl" and restarts from the splash screen; finishAffinity
        // closes this task's activities so the app starts again and reads the new value.
        switchFloat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.w("SSSS ","SSSS "+switchOver.getText().toString());

                if (!switchOver.getText().toString().equalsIgnoreCase("")){
                    Util.storedIntoSharedPreference(getApplicationContext(),"ServerUrl",switchOver.getText().toString());
                    Intent i = new Intent(getApplicationContext(), SplashScreen.class);
                    startActivity(i);
                    finishAffinity();
                }else{
                    Toast.makeText(getApplicationContext(), "Please enter url", Toast.LENGTH_SHORT).show();
                }

            }
        });

        // Right after onCreate builds it, dialogue is set only if pendingTask already ran, and
        // then this listener only logs on dismiss.
        if (dialogue != null && dialogue.isShowing()) {
            dialogue.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    Log.w("aaaaa ","bbbb ");
                }
            });
        }

        // The refresh button repeats the current tab's request; the timer task clicks it as well.
        refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Log.d("StaticValues.upd","MainScreen4"+StaticValues.updateList);

                eachClickRequest(monitor);
            }
        });

        // Starts GPS updates with a listener that only logs; without fine or coarse location
        // permission the tap does nothing.
        mapImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.w("cssd ", "56565 ");

                LocationManager locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
                LocationListener locationListener = new LocationListener() {
                    @Override
                    public void onLocationChanged(Location location) {
                        Log.w("onLoc12 ", "onLoc ");
                    }

                    @Override
                    public void onStatusChanged(String provider, int status, Bundle extras) {
                        Log.w("onLoc12 ", "onLoc33 ");
                    }

                    @Override
                    public void onProviderEnabled(String provider) {
                        Log.w("onLo34c ", "onLoc34 ");
                    }

                    @Override
                    public void onProviderDisabled(String provider) {
                        Log.w("onLocAS ", "onLocAV ");
                    }
                };

                if (ActivityCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    return;
                }

                locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, locationListener);
            }
        });


        swipeRefreshLayoutMainScreen.setColorSchemeResources(R.color.prgColor);

        swipeRefreshLayoutMainScreen.canChildScrollUp();

        // Lets a pull gesture refresh only when the list is scrolled to its very top.
        listView.setOnScrollListener(new AbsListView.OnScrollListener()
        {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState)
            {
            }
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
            {
                // The top edge of the first visible child is 0 or more only when that row is not
                // scrolled partly off screen; an empty list counts as 0.
                int topRowVerticalPosition = (listView == null || listView.getChildCount() == 0) ? 0 : listView.getChildAt(0).getTop();
                // For example a first visible row of 0 with its top at -40 px keeps
                // pull-to-refresh off until the row is fully shown.
                swipeRefreshLayoutMainScreen.setEnabled(firstVisibleItem == 0 && topRowVerticalPosition >= 0);

            }
        });


        swipeRefreshLayoutMainScreen.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        swipeRefreshLayoutMainScreen.setRefreshing(true);
                        // The spinner is shown for one second and then hidden before the request
                        // goes out, so the progress dialog from checkOnline takes over.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                swipeRefreshLayoutMainScreen.setRefreshing(false);
                                // Pull-to-refresh uses code 105 for pending and 106 for completed;
                                // on the cancelled tab (monitor 3) it only stops the spinner.
                                if(monitor==1) {
                                    checkOnline(105);
                                }else if(monitor==2) {
                                    checkOnline(106);
                                }
                            }
                        }, 1000);
                    }
                }
        );



        // For First Time Image Check
        try {
            Log.w("onCreate: ", "Hello Image");
            // On a fresh screen the selfie is not held yet, so the day's image is requested; the
            // DayActivityImageDownload reply shows either the image flow or the upload panel.
            if (selfieBitmap == null) {
                Util.ProgressBar(this);
                Log.d("onClick: ", "bitmap not present download");
                String loginResponse = Util.retrieveFromSharedPrefrenceS(this, "login");
                Log.d("connect: ", "login response " + loginResponse);

                // The "login" preference holds a JSON array whose first object has id, user_type
                // and branch_id; only id is sent as user_id.
                JSONArray jArray = new JSONArray(loginResponse);
                JSONObject object = (JSONObject) jArray.get(0);
                Log.d("connect: ", "User ID : " + object.getString("id"));
                Log.d("connect: ", "user_type : " + object.getString("user_type"));
                Log.d("connect: ", "branchId : " + object.getString("branch_id"));
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("user_id", object.getString("id"));
                Util.sendRequest(TeamMainScreen.this, StaticValues.DayActivityImageDownload, jsonObject.toString(), mainPageConnect);
            } else {
                Log.d("onClick: ", "bitmap present redirect");
            }
        } catch (Exception e) {
            Log.e("onClick: ", "Cmarea  onclikc");
        }

        // Tapping the selfie area needs camera permission; it downloads the image when none is
        // held, otherwise it opens the preview with a Re-Capture option.
        cameraClickImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.d("onClick: ", "IMage View Clicked");
                if (checkAndRequestPermissions()){
                    try {
                        if (selfieBitmap == null) {
                            Util.ProgressBar(TeamMainScreen.this);
                            Log.d("onClick: ", "bitmap not present download");
                            String loginResponse = Util.retrieveFromSharedPrefrenceS(TeamMainScreen.this, "login");
                            Log.d("connect: ", "login response " + loginResponse);

                            JSONArray jArray = new JSONArray(loginResponse);
                            JSONObject object = (JSONObject) jArray.get(0);
                            Log.d("connect: ", "User ID : " + object.getString("id"));
                            Log.d("connect: ", "user_type : " + object.getString("user_type"));
                            Log.d("connect: ", "branchId : " + object.getString("branch_id"));
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("user_id", object.getString("id"));
                            Util.sendRequest(TeamMainScreen.this, StaticValues.DayActivityImageDownload, jsonObject.toString(), mainPageConnect);
                        } else {
                            Log.d("onClick: ", "bitmap present redirect");
                            cameraTask(activity, imagePopUp, "Selfie Image", "Re-Capture", "", 1);
                        }
                    } catch (Exception e) {
                        Log.e("onClick: ", "Cmarea  onclikc");
                    }
                }
            }
        });

        // The upload panel's button opens the camera straight away; checkAndRequestPermissions is
        // called once for the log and again for the decision, and each call may ask for the
        // permission.
        imageUploadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.w("onClick: ", "Image Upload Button222222" + checkAndRequestPermissions());
                if (checkAndRequestPermissions()) {
                    loadCamera(TeamMainScreen.this, intentCode);
                } else {
                    Log.d("onClick: ", "No Camera permission" + checkAndRequestPermissions());
                    Toast.makeText(TeamMainScreen.this, "Enable camera permission to continue", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Back never just leaves; it shows a type 0 dialog whose accept button calls finishAffinity,
     * with stronger wording when the pending count text is not "0".
     */
    @Override
    public void onBackPressed() {
        Log.w("dsds ","cdscs "+dialogue);
        Log.w("dscsc ","ased "+(dialogue != null && dialogue.isShowing()));
        String tes = Converter.convertCountBeansToJson(countBeans);
        Log.w("Total ","count "+tes);
        // Compares the text of the pending counter view, the figure last written by the list
        // filters, rather than a list size.
        if (pending.getText().toString().equalsIgnoreCase("0"))
        {
            pendingTask("Do you want to exit ?", "yes","No", true, 0);
        }
        else
        {
            String title = "Oops! You need to complete " + pending.getText().toString() + " pending order(s) . Do you still want to give up?";
            pendingTask(title, "Give up","No", true, 0);
        }
    }

    /**
     * Single entry point for every server reply; it turns the reply into a ReqResponse and
     * branches on its TCD code, and each branch stores, parses and moves the screen forward for
     * its request.
     */
    @Override
    public void connect(String response)
    {

        // Util.collectResponse and JSONConverter turn the raw text into TCD (which request this
        // answers) and TMG (the payload).
        final ReqResponse reqResp = JSONConverter.convertJsonToReqResponse(Util.collectResponse(response));
        // teamBeanMain is cleared for every reply, whatever its type, and is refilled only by the
        // list branches below.
        teamBeanMain = new ArrayList<>();
        Log.w("Req Res ","Error happens "+reqResp.getTCD());


        // The pending, completed and cancelled lists and appointment orders all come back here and
        // share one display path keyed by monitor.
        if (reqResp.getTCD().equalsIgnoreCase(StaticValues.listReq) || reqResp.getTCD().equalsIgnoreCase(StaticValues.listReqCancelled) ||
                reqResp.getTCD().equalsIgnoreCase(StaticValues.listReqCompleted) || reqResp.getTCD().equalsIgnoreCase(StaticValues.appointmentOrder)){

            Log.w("mkkmk ","weewwe "+reqResp.getTMG());

            Log.w("MONITOR ","AFTER REQUEST "+monitor);

            // The raw payload replaces the "team" cache, so the next onCreate starts from the last
            // list fetched on any tab.
            Util.storedIntoSharedPreference(getApplicationContext(), "team", reqResp.getTMG());

            // An empty payload shows an error naming the current tab, clears the cache and leaves
            // an empty list, which eachLayout then shows as "none".
            if (reqResp.getTMG().equalsIgnoreCase("")) {
                Log.w("null ","response ");
                Toast.makeText(getApplicationContext(), "Some error occured while fetching " + orderStatus.toUpperCase() + " order list", Toast.LENGTH_SHORT).show();
                Util.storedIntoSharedPreference(getApplicationContext(), "team", "");
                teamBeanMain = Converter.convertJsonToTeamBeans("[]");
                StaticValues.progressDialog.dismiss();
            } else {
                // Reads back the value just stored and unwraps it with Util.getReplyData before
                // parsing.
                teamReqData = Util.retrieveFromSharedPrefrenceS(getApplicationContext(), "team");
                teamReqData = Util.getReplyData(teamReqData);
                Log.w("4562 ","4562 "+teamReqData);
                teamBeanMain = Converter.convertJsonToTeamBeans(teamReqData);
                StaticValues.progressDialog.dismiss();
                Log.w("2e7939 ","4dsv "+Converter.convertTeamBeansToJson(teamBeanMain));

                JSONObject jsonMain = new JSONObject();
                try {
                    jsonMain.put("id", StaticValues.id);
                } catch (JSONException e) {
                    e.printStackTrace();
                    StaticValues.progressDialog.dismiss();
                }
            }

            // The selected tab is drawn in white and the others in the hideLayout colour, then
            // eachLayout filters the new list for that tab.
            if (monitor == 1)
            {
                Log.w("1 CHECK ","1 MONITOR BOOLEAN "+monitor);
                pend.setTextColor(getResources().getColor(R.color.white));
                pending.setTextColor(getResources().getColor(R.color.white));

                orderStatus = "Pending";

                compl.setTextColor(getResources().getColor(R.color.hideLayout));
                completed.setTextColor(getResources().getColor(R.color.hideLayout));
                can.setTextColor(getResources().getColor(R.color.hideLayout));
                canceled.setTextColor(getResources().getColor(R.color.hideLayout));

                Log.w("MON 1 ","MONI 1 ");
                eachLayout(monitor,pendingKey);

            }
            else if (monitor == 2)
            {
                Log.w("2 CHECK ","3 MONITOR BOOLEAN "+monitor);
                pend.setTextColor(getResources().getColor(R.color.hideLayout));
                pending.setTextColor(getResources().getColor(R.color.hideLayout));

                orderStatus = "Completed";

                compl.setTextColor(getResources().getColor(R.color.white));
                completed.setTextColor(getResources().getColor(R.color.white));
                can.setTextColor(getResources().getColor(R.color.hideLayout));
                canceled.setTextColor(getResources().getColor(R.color.hideLayout));

                Log.w("MON 2 ","MONI 2 ");
                // eachLayout expects the literal "complete" for tab 2, not completedKey.
                eachLayout(monitor,"complete");
            }
            else if (monitor == 3)
            {
                Log.w("3 CHECK ","3 MONITOR BOOLEAN "+monitor);
                pend.setTextColor(getResources().getColor(R.color.hideLayout));
                pending.setTextColor(getResources().getColor(R.color.hideLayout));
                orderStatus = "Cancelled";
                compl.setTextColor(getResources().getColor(R.color.hideLayout));
                completed.setTextColor(getResources().getColor(R.color.hideLayout));


                can.setTextColor(getResources().getColor(R.color.white));
                canceled.setTextColor(getResources().getColor(R.color.white));

                Log.w("MON 3 ","MONI 3 ");
                eachLayout(monitor,cancelled);

            }

        }

        // A list update reply refreshes the cache and orderID and then chains a count request,
        // whose reply is stored by the next branch.
        if (reqResp.getTCD().equalsIgnoreCase(StaticValues.listUpdate)) {
            Log.w("mkkmk ","weewwe "+reqResp.getTMG());
            Util.storedIntoSharedPreference(getApplicationContext(), "team", reqResp.getTMG());
            teamReqData = Util.retrieveFromSharedPrefrenceS(getApplicationContext(), "team");
            teamReqData = Util.getReplyData(teamReqData);
            teamBeanMain = Converter.convertJsonToTeamBeans(teamReqData);

            // An empty list resets orderID to 0; otherwise it takes the first order's id.
            if(teamBeanMain.size()==0){
                StaticValues.orderID = 0;
            }else {
                StaticValues.orderID = teamBeanMain.get(0).getId();
            }

            JSONObject jsonMain = new JSONObject();
            try {
                jsonMain.put("id", StaticValues.id);

            } catch (JSONException e) {
                e.printStackTrace();
            }

            if (BackgroundProcess.sessionID.equalsIgnoreCase("NEW")) {

                backgroundProcess.initilize();

            }
                // The count request body is only the user id.
                Util.sendRequest(getApplicationContext(), StaticValues.countReq, jsonMain.toString(), mainPageConnect);
        }

        else if (reqResp.getTCD().equalsIgnoreCase(StaticValues.countReq)) {

            Util.storedIntoSharedPreference(getApplicationContext(), "count", reqResp.getTMG());

        }else if (reqResp.getTCD().equalsIgnoreCase(StaticValues.timeSlotDetails)) {

            Util.storedIntoSharedPreference(getApplicationContext(), "time", reqResp.getTMG());

            String timeDetails = Util.getReplyData(reqResp.getTMG());
            StaticValues.progressDialog.dismiss();
            Util.storedIntoSharedPreference(getApplicationContext(), "test", branchBeans.get(0).getBranchData());
            Utility.seperateTestPackageList(getApplicationContext());

            Util.storedIntoSharedPreference(getApplicationContext(), "ExistingPackageList", "");
            Util.storedIntoSharedPreference(getApplicationContext(), "ExistingTestList", "");
            Util.storedIntoSharedPreference(activity, "ImageData", "[]");
            StaticValues.pincodeEntered = "";

            StaticValues.referralText = 0;

            // The create screen is opened before the slot array is checked, so an empty slot list
            // still opens it and also shows an error toast.
            Intent i = new Intent(getApplicationContext(), CreateNewScreenModified.class);
            i.putExtra("page","main");
            startActivity(i);
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

            JSONArray jsonArray = null;
            try {
                jsonArray = new JSONArray(timeDetails);
                if (jsonArray.length() != 0) {
                    Log.w("TIME SLOT DETAILS ","TIME SLOT DETAILS "+jsonArray.length());
                    Log.d("Response", "Res" + reqResp.getTMG());
                    // A non-empty slot list turns off the timer refresh while the user works on
                    // the new order.
                    StaticValues.updateList = false;

                    Util.storedIntoSharedPreference(getApplicationContext(),"ExistingPackageList","");
                    Util.storedIntoSharedPreference(getApplicationContext(),"ExistingTestList","");

                } else {

                    Toast.makeText(getApplicationContext(), "Some error occured while processing...Please try again", Toast.LENGTH_SHORT).show();

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }else if (reqResp.getTCD().equalsIgnoreCase(StaticValues.testPack)) {

            Log.w("REq for testPack ","RESponse "+reqResp.getTMG());
            String timeDetails = Util.getReplyData(reqResp.getTMG());
            JSONArray jsonArray = null;
            try {
                jsonArray = new JSONArray(Util.getReplyData(reqResp.getTMG()));

                if (jsonArray.length() == 0) {
                    StaticValues.progressDialog.dismiss();
                    pendingTask("Currently the branch data's are unavailable for the current order ("+teamBeanPosition.getId()+")", "OK", "", false, 0);
                } else {

                    Util.storedIntoSharedPreference(getApplicationContext(), "test", timeDetails);

                    Log.w("Before insert ","in bean "+branchBeans.size());

                    branchBean = new BranchBean();
                    Log.w("Check avail ", "avail " + branchDataAvailability + "\n" + branchDataPosition);
                    // When checkBranchPresence found an empty cached entry, that entry is filled
                    // in place at branchDataPosition and the new BranchBean is dropped.
                    if (branchDataAvailability) {
                        Log.w("branch data  ", "only to update " + branchDataAvailability + "\n" + branchDataPosition);
                        branchBean.setBranchData(timeDetails);
                        branchBeans.get(branchDataPosition).setBranchData(timeDetails);
                    } else {
                        Log.w("branch  ", "need to update " + branchDataAvailability + "\n" + branchDataPosition);
                        branchBean.setBranch(appendBranchCategory);
                        branchBean.setBranchData(timeDetails);
                        branchBeans.add(branchBean);
                    }

                    // Reset so the next tap on another order starts with the append behaviour.
                    branchDataAvailability = false;

                    Log.w("Before insert ","in bean "+branchBeans.size()+"\n"+ Converter.convertbranchBeansToJson(branchBeans));
                    Log.w("Afetre ","After "+branchBeans.get(branchBeans.size()-1).getBranchData());

                    Utility.seperateTestPackageList(getApplicationContext());

                    activityRedirection();
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }

        }else if (reqResp.getTCD().equalsIgnoreCase(StaticValues.slotTime)) {
            Log.w("SLOT Tioe ","Response "+reqResp.getTMG());
        }else if (reqResp.getTCD().equalsIgnoreCase(StaticValues.healthCityOffer)) {
            respectiveclassRedirect = 4;
            Util.cityBranchResponse(activity,reqResp.getTMG(),respectiveclassRedirect);
        }
        else if (reqResp.getTCD().equalsIgnoreCase(StaticValues.packageTestDetailsHit)) {
            Log.w("TestDetails ","Response "+reqResp.getTMG());

            if(reqResp.getTMG().equalsIgnoreCase("")){
                StaticValues.progressDialog.dismiss();
                Toast.makeText(activity, "OOPS!! Looks like there is a problem in loading products..", Toast.LENGTH_SHORT).show();
            }else{

                String testDataFirst = Util.getReplyData(reqResp.getTMG());
                JSONArray jsonArray = null;
                try {
                    jsonArray = new JSONArray(testDataFirst);
                    Log.w("70364 ", "JSONLENGTH " + jsonArray.length());

                    if (jsonArray.length() == 0) {
                        StaticValues.progressDialog.dismiss();
                        Toast.makeText(activity, "OOPS!! Looks like there is a problem in loading products..", Toast.LENGTH_SHORT).show();
                    } else {

                        // Util.loadTestDetailsInPackage builds the package beans from the returned
                        // array; they are serialised with convertTestBeansToJson before storing.
                        ArrayList tempListPackagePojo = Util.loadTestDetailsInPackage(activity,jsonArray);
                        Log.e("FINDAFTER ","FINDAFTER "+tempListPackagePojo);

                        Util.storedIntoSharedPreference(activity,"PackageList",Converter.convertTestBeansToJson(tempListPackagePojo));

                        afterPackagesHit(activity);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        else if (reqResp.getTCD().equalsIgnoreCase(StaticValues.image_request)) {

            Log.e("connect: ", "Image Resposne "+reqResp.getTMG());

            if (reqResp.getTMG().equalsIgnoreCase("Invalid authentication")){
                Toast.makeText(getApplicationContext(), "Image Upload Failed", Toast.LENGTH_SHORT).show();
                animationDialogue.dismiss();
            }else if(reqResp.getTMG().equalsIgnoreCase("")){
                Toast.makeText(getApplicationContext(), "Image Upload Failed", Toast.LENGTH_SHORT).show();
                animationDialogue.dismiss();
            }else if(reqResp.getTMG().equalsIgnoreCase("0")){
                Toast.makeText(getApplicationContext(), "Image Upload Failed", Toast.LENGTH_SHORT).show();
                animationDialogue.dismiss();
            }
            else{
            // Closes the "Uploading" dialog and then shows the success one, which replaces
            // animationDialogue.
            animationDialogue.dismiss();
                imageAlertDialog(activity,2);
            try {
                String loginResponse = Util.retrieveFromSharedPrefrenceS(this, "login");
                Log.d("connect: ", "login response " + loginResponse);

                JSONArray jArray = new JSONArray(loginResponse);
                JSONObject object = (JSONObject) jArray.get(0);
                Log.d("connect: ", "User ID : " + object.getString("id"));
                Log.d("connect: ", "user_type : " + object.getString("user_type"));
                Log.d("connect: ", "branchId : " + object.getString("branch_id"));
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("user_id", object.getString("id"));
                jsonObject.put("user_type", object.getString("user_type"));
                jsonObject.put("branch_id", object.getString("branch_id"));
                // Registers the uploaded file as today's punch-in image for the user, type and
                // branch taken from the login cache.
                jsonObject.put("punch_in_file", reqResp.getTMG());

                // On a re-capture oldImageName keeps the previous file name, which the next branch
                // needs for the delete request.
                if (!anotherSnap) {
                    oldImageName = reqResp.getTMG();
                }

                Log.d("JSON OBJECT :  ", "is  : " + jsonObject.toString());
                Util.sendRequest(getApplicationContext(), StaticValues.DayActivityImageUpload, jsonObject.toString(), mainPageConnect);
            } catch (Exception e) {
                Log.e("connect: ", "error happens in punchin request");
            }
            }
        }else if (reqResp.getTCD().equalsIgnoreCase(StaticValues.DayActivityImageUpload)) {
            Log.e("connect: ", "Image Upload");
            if (reqResp.getTMG().equalsIgnoreCase("")||reqResp.getTMG().equalsIgnoreCase("0")){
                Log.e("connect: ", "Image Upload failed followed up screen ");
                Toast.makeText(activity, "Something Went wrong...", Toast.LENGTH_SHORT).show();
            }else{
                Log.e("connect: ", "Image Upload Success "+reqResp.getTMG());
                imageUploadViewLinear.setVisibility(View.GONE);
                baseViewLinear.setVisibility(View.VISIBLE);
                Log.d("connect: ", "Old Image Name : "+oldImageName);

                swipeRefreshLayoutMainScreen.setEnabled(true);

                // After a re-capture the earlier file is deleted on the server, sending its name
                // and the asset path from the "ImagePath" preference.
                if (anotherSnap){
                    try {
                        String path = Util.retrieveFromSharedPrefrenceS(this,"ImagePath");
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("fileName", oldImageName);
                        jsonObject.put("path", path);

                        if (!anotherSnap) {
                            oldImageName = reqResp.getTMG();
                        }

                        Log.d("JSON OBJECT :  ", "is  : " + jsonObject.toString());
                        Util.sendRequest(getApplicationContext(), StaticValues.image_del_request, jsonObject.toString(), mainPageConnect);
                    } catch (Exception e) {
                        Log.e("connect: ", "error happens in punchin request");
                    }
                }

            }
        }else if (reqResp.getTCD().equalsIgnoreCase(StaticValues.DayActivityImageDownload)) {
            Log.e("connect: ", "Image Upload");
            if (reqResp.getTMG().equalsIgnoreCase("")||reqResp.getTMG().equalsIgnoreCase("0")||reqResp.getTMG() == null || reqResp.getTMG().equalsIgnoreCase("{\"data\":[]}")){
                Log.e("connect: ", "Image Upload failed followed up screen ");
                StaticValues.progressDialog.dismiss();

                imageUploadViewLinear.setVisibility(View.VISIBLE);
                swipeRefreshLayoutMainScreen.setEnabled(false);

            }else{
                Log.e("connect: ", "Image Upload Success "+reqResp.getTMG());
                try {
                    JSONObject jsonObject1 = new JSONObject(reqResp.getTMG());
                    String datas = Util.getReplyData(reqResp.getTMG());
                    Log.d("connect: ", "DATAS : "+datas);
                    JSONArray jsonArray = new JSONArray(datas);
                    // Takes the first record of the data array and reads its fileIn name, which
                    // becomes oldImageName.
                    JSONObject jsonObject = new JSONObject(String.valueOf(jsonArray.get(0)));
                    String imageName = jsonObject.getString("fileIn");
                    oldImageName = imageName;
                    Log.d("connect: ", "file Name : "+imageName);

                    String assetPath = Util.retrieveFromSharedPrefrenceS(this,"ImagePath");
                    Log.d("connect: ", "Asset path :"+assetPath);
                    // The file name and asset path are joined with "|" and base64-encoded into the
                    // query value of the image URL.
                    byte[] data = (imageName+"|"+assetPath).getBytes("UTF-8");
                    String baseURL = Base64.encodeToString(data, Base64.DEFAULT);
                    String serverURL = StaticValues.imageParseUrl+StaticValues.imageParameter+baseURL;
                    Log.d("connect: ", "Server Url :"+serverURL);
                    // The download is asynchronous, so selfieBitmap is still null for a moment
                    // after this call.
                    getBitmapFromURL(serverURL);
                    imageUploadViewLinear.setVisibility(View.GONE);
                    baseViewLinear.setVisibility(View.VISIBLE);
                    swipeRefreshLayoutMainScreen.setEnabled(true);
                    // The reminder counts teamBeanMainNew as last filtered, which holds pending
                    // orders while the pending tab is shown.
                    pendingTask("You have "+teamBeanMainNew.size()+" pending order(s) to be completed","Okay","No",false,2);
                }catch (Exception e){
                    StaticValues.progressDialog.dismiss();
                    e.printStackTrace();
                }

            }
        }else if (reqResp.getTCD().equalsIgnoreCase(StaticValues.image_del_request)) {
            Log.e("connect: ", "Image Delete :"+reqResp.getTMG());

            if (reqResp.getTMG().equalsIgnoreCase("")||reqResp.getTMG().equalsIgnoreCase("0")||reqResp.getTMG() == null || reqResp.getTMG().equalsIgnoreCase("{\"data\":[]}")){
                Log.e("connect: ", "Image Delete failed followed up screen ");
            }else{
                Log.e("connect: ", "Image Delete Success "+reqResp.getTMG());
            }
        }
        else if(reqResp.getTCD().equalsIgnoreCase(StaticValues.ratings_request)){
            Log.w("Res_ratings_request","data");
            if(!reqResp.getTMG().equalsIgnoreCase("") && !reqResp.getTMG().equalsIgnoreCase(null) && !reqResp.getTMG().equalsIgnoreCase("{\"data\":[]}")){
                String ratingsData = Util.getReplyData(reqResp.getTMG());
                Log.w("responseValue","data "+reqResp.getTMG());
                Log.w("responseValue","data "+ratingsData);
                if(ratingsData.length()!=0) {
                    ArrayList<RatingsBean> ratingList = Converter.convertJsonToRatingsBean(ratingsData);

                    Log.w("ConvertedJson", "JsonOutput: " + Converter.convertRatingsBeanToJson(ratingList));
                    ratingDialog(this, ratingList);
                }else{
                    Log.w("TAG", "connect: ");
                }
            }
        }
        else if(reqResp.getTCD().equalsIgnoreCase(StaticValues.mark_as_read_api)){
            StaticValues.progressDialog.dismiss();
        }else if(reqResp.getTCD().equalsIgnoreCase(StaticValues.phoneNumberInsertApi)){
            Log.w("responseValue","data "+reqResp);
            if(!reqResp.getTMG().equalsIgnoreCase("0")){
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + "+915550100100"));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }else {
                Toast.makeText(this, "Oops! cannot make call now, Please Try Again later.", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Opens the full-screen viewer for the selfie; the PNG bytes travel through the static
     * StaticValues.byteArray.
     */
    public void imagePreviewRedirect(Bitmap bitmap){

        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        byte[] byteArray = stream.toByteArray();
        Log.e("BYTEARRAY ", "ByteArray " + byteArray.toString());
        // byteArray.toString gives the array's identity text, not its contents, so the "picture"
        // extra does not carry the image.
        String encoded = byteArray.toString();

        StaticValues.byteArray = byteArray;

        Intent i = new Intent(TeamMainScreen.this, ViewImageAct.class);
        i.putExtra("picture", encoded);
        i.putExtra("from", "main");
        startActivity(i);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }


    /**
     * Starts the camera app writing a full-size photo into a file from createImageFile; the result
     * comes back to onActivityResult with requestCode.
     */
    public void loadCamera(Activity activity, int requestCode) {
        Log.w("Load camera ", "Load camera " + activity.toString());
        Log.w("loadCamera: ", "loadCamera :" + requestCode);

        try {
            Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // Without an app that can take pictures nothing happens and no message is shown.
            if (camera.resolveActivity(activity.getPackageManager()) != null) {
                File photoFile = null;
                try {
                    photoFile = createImageFile(activity);
                } catch (IOException ex) {
                    // Error occurred while creating the File
                }
                // Continue only if the File was successfully created
                Log.e("LLOOAADD CCAAMMEERRAA ", "photoFile----------> :" + photoFile);
                // If the file could not be created the IOException above is swallowed and the
                // camera is not started.
                if (photoFile != null) {

                    // The camera app gets a content URI from FileProvider under this authority
                    // instead of a raw file path; the provider must be declared with the same
                    // authority.
                    photoUri = FileProvider.getUriForFile(activity, "com.fenvivan.aarthiscansandlabs", photoFile);
                    camera.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);

                    activity.startActivityForResult(camera, requestCode);
                }
            }
        } catch (Exception e) {
            Log.w("loadCamera: ", String.valueOf(e));
        }
    }


    /**
     * Downloads the selfie with OkHttp on a background thread and stores the decoded bitmap in
     * selfieBitmap; both outcomes close the progress dialog.
     */
    public void getBitmapFromURL(String src) {

        try {
            URL url = new URL(src);
            Log.w("SRC ","SRC "+src);
            Request request = new Request.Builder().url(src).build();
            OkHttpClient okHttpClient = new OkHttpClient().newBuilder().build();
            Call mCall = okHttpClient.newCall(request);
            // enqueue returns at once; onFailure and onResponse run later on an OkHttp worker
            // thread, not the UI thread.
            mCall.enqueue(new Callback() {

                @Override
                public void onFailure(Call call, IOException e) {
                    Log.e("onFailure: ", "Image Has Fasiled to download");
                    StaticValues.progressDialog.dismiss();
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    Log.d("Success: ", "Image Has downloaded"+response.body().toString());

                        // BitmapFactory.decodeStream returns null when the body is not a decodable
                        // image, so selfieBitmap can end up null after a successful response.
                        Bitmap bitmap = BitmapFactory.decodeStream(response.body().byteStream());
                        selfieBitmap = bitmap;
                        Log.d("getBitmapFromURL: ", "image bitmap :" + bitmap);
                        StaticValues.progressDialog.dismiss();
                }
            });

        } catch (IOException e) {
            e.printStackTrace();
            StaticValues.progressDialog.dismiss();
        }
    }


    /**
     * Creates an empty uniquely named JPEG in the app's external pictures folder and records its
     * path in imagePath.
     */
    public File createImageFile(Context context) throws IOException {
        Log.w("CCREEAte image ", "file ");
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "ActivityImg" + timeStamp + "_";

        // createTempFile adds a random part after the "ActivityImg" plus yyyyMMdd_HHmmss prefix,
        // so two captures in the same second still get distinct files.
        File image = File.createTempFile(imageFileName, ".jpg", context.getExternalFilesDir(Environment.DIRECTORY_PICTURES));
        imagePath = image.getAbsolutePath();

        Log.w("IIINNNIII ", "PPAATTHH " + imagePath);
        Log.w("FILE Upload ", "File Upload " + image.length() + " , " + image.getTotalSpace());

        return image;
    }

    /**
     * Returns true only when the camera permission is already granted; otherwise it asks for it
     * and returns false, so the calling tap does nothing and the user has to tap again after
     * granting.
     */
    private  boolean checkAndRequestPermissions() {
        int camera_perm = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
        int strg_read_perm = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        int strg_write_perm = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        List<String> listPermissionsNeeded = new ArrayList<>();

        if (camera_perm != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.CAMERA);
        }

        // Only CAMERA is added to the request list; the two storage checks above do not affect the
        // result.
        if (!listPermissionsNeeded.isEmpty()) {
            ActivityCompat.requestPermissions(this, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]),REQUEST_ID_MULTIPLE_PERMISSIONS);
            return false;
        }
        return true;
    }

    /**
     * Shows the unread ratings in a non-cancellable dialog whose button marks them all as read on
     * the server.
     */
    public void ratingDialog(Activity activity,ArrayList<RatingsBean> ratingList){
        View view = getLayoutInflater().inflate(R.layout.ratings_list_dialog, null);
        AlertDialog.Builder alert = new AlertDialog.Builder(activity);
        alert.setView(view);
        alert.setCancelable(false);

        ratingAlertDialog = alert.show();

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        int height = displayMetrics.heightPixels;
        int width = displayMetrics.widthPixels;

        // Full screen width by 60% of the height; on a 1080 x 2000 display the dialog is 1080 x
        // 1200 pixels.
        ratingAlertDialog.getWindow().setLayout((int) (1 * width), (int) (.60 * height));

        // An empty list hides the dialog's content view while the dialog itself stays open.
        if(ratingList.size()!=0) {
             view.setVisibility(View.VISIBLE);
        }else{
            view.setVisibility(View.GONE);
        }

        Button markReadBtn=view.findViewById(R.id.markReadButton);
        RecyclerView ratingsRecyclerView=view.findViewById(R.id.ratingsRecycleId);

        Log.w("RATINGSLIST ","VALUE"+ratingList);

        RatingRecyclerAdapter ratingRecyclerAdapter=new RatingRecyclerAdapter(ratingList,activity);
        ratingsRecyclerView.setHasFixedSize(true);
        ratingsRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        ratingsRecyclerView.setAdapter(ratingRecyclerAdapter);

        markReadBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Util.ProgressBar(activity);
                JSONObject jsonObject=new JSONObject();
                String ratingsId="";
               // Joins the rating ids with commas and no trailing comma; ids 4, 7 and 9 give
               // "4,7,9".
               for (int i=0;i<ratingList.size();i++){

                   ratingsId = ratingsId+ String.valueOf(ratingList.get(i).getId());

                   if (ratingList.size() - 1 != i) {
                       ratingsId = ratingsId + ",";
                   }
                }
                try {
                    jsonObject.put("feedbackid",ratingsId);
                } catch (JSONException e){
                    e.printStackTrace();
                }
                Log.w("TAG", "ratingDialog: "+jsonObject );
                // The reply, mark_as_read_api, closes the progress dialog started just above.
                Util.sendRequest(activity,StaticValues.mark_as_read_api,jsonObject.toString(),mainPageConnect);
                ratingAlertDialog.dismiss();
            }
        });
    }


    /**
     * Shows a non-cancellable message dialog whose behaviour depends on value: 0 is a confirm-exit
     * dialog when state is true and a plain notice when false, 1 is logout, and 2 is the
     * pending-order reminder that then fetches ratings.
     */
    public void pendingTask(String status, String aceept, String cancel, final boolean state, final int value) {
        View view = getLayoutInflater().inflate(R.layout.pending_task, null);
        AlertDialog.Builder alert = new AlertDialog.Builder(activity);
        alert.setView(view);
        // alert.show already displays the dialog; the reference is kept in the dialogue field,
        // which onActivityResult and the button listeners use.
        dialogue = alert.show();

        TextView title, pending;
        Button accept, cancell;

        title = (TextView) view.findViewById(R.id.title);
        pending = (TextView) view.findViewById(R.id.pending_task);
        accept = view.findViewById(R.id.accept);
        cancell = view.findViewById(R.id.cancel);

        dialogue.setCanceledOnTouchOutside(false);
        dialogue.setCancelable(false);

        pending.setText(status);
        accept.setText(aceept);
        cancell.setText(cancel);

        // For value 0 with state true the accept button closes every activity of the task through
        // finishAffinity and the cancel button stays visible.
        if (value==0) {
            if (state) {
                Log.w("TAG12", "pendingTask: " );
            title.setVisibility(View.GONE);
            cancell.setVisibility(View.VISIBLE);
            accept.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialogue.dismiss();
                    dialogue.cancel();
                    finishAffinity();
                }
            });

        } else {
            Log.w("TAG13", "pendingTask:");
            title.setVisibility(View.VISIBLE);
            cancell.setVisibility(View.GONE);
            accept.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialogue.dismiss();
                    dialogue.cancel();

                }
            });
        }

        cancell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogue.dismiss();
                dialogue.cancel();
            }
        });
    }else if (value ==1)
        {
        // Logout clears the saved preferences through Util.clear, stops the shared timer and
        // empties the branch cache before going to the login screen.
        title.setText("Logout");
        title.setVisibility(View.VISIBLE);
        cancell.setVisibility(View.VISIBLE);
        accept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i("entered dilaog", "pressed accept");
                Util.clear(getApplicationContext());
                Util.timerDisable();

                StaticValues.checkTest = 1;
                Util.storedIntoSharedPreference(getApplicationContext(),"BranchBeanData","");

                Intent in = new Intent(TeamMainScreen.this, LoginAct.class);
                startActivity(in);
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);

               // finish removes this screen so back from the login screen does not return to it.
               finish();

               dialogue.dismiss();
               dialogue.cancel();
            }
        });

        cancell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Log.i("entered dilaog", "pressed cancel");
                dialogue.dismiss();
                dialogue.cancel();

            }
        });

    }else if (value == 2){
            // The reminder has no cancel button; accepting it sends the ratings request with the
            // technician id, and the reply may open ratingDialog.
            Log.w("TAG", "pendingTask: " );
            Log.w("TAG13", "pendingTask:");
            title.setVisibility(View.VISIBLE);
            cancell.setVisibility(View.GONE);
            accept.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("id", StaticValues.technicianId);
                    } catch (JSONException e){
                        e.printStackTrace();
                    }
                    // The body carries StaticValues.technicianId rather than the logged-in id used
                    // by the list requests.
                    Util.sendRequest(activity,StaticValues.ratings_request,jsonObject.toString(),mainPageConnect);
                    dialogue.dismiss();
                    dialogue.cancel();
                }
            });
        }
        // Shows the same dialog again; it is already visible from alert.show.
        dialogue.show();

    }


    /**
     * Stores the given value in the static getPositionTubes.
     */
    public static void collectDatas(String tubes) {
        getPositionTubes = tubes;
    }

    /**
     * Maps a tab to its checkOnline code, 1 to 100, 2 to 101 and 3 to 102, and re-arms the timer
     * refresh; any other tab value sends code 1, which checkOnline does not handle.
     */
    public void eachClickRequest(int monitor){
        Log.d("StaticValues ","MainScreen4"+StaticValues.updateList);
        Log.w("Monitor ","before request "+monitor);
        // Set before the request so the timer keeps refreshing the tab after the reply is shown.
        StaticValues.updateList = true;
        n =1;
        if (monitor == 1) {
            n = 100;
        }else if (monitor == 2) {
            n = 101;
        }else if (monitor == 3) {
            n = 102;
        }

        checkOnline(n);
    }

    /**
     * Filters teamBeanMain for the tab and status given, refreshes the list through
     * callingMainFunc and writes the tab's count; a monitor and status pair that does not match,
     * such as 2 with "completed", does nothing.
     */
    public void eachLayout(int monitor,String status)
    {
        Log.w("EACH LAYOUT ","EACH LAYOUT "+status+"\n"+monitor);

        if (monitor == 1) {
            if (status.equalsIgnoreCase(pendingKey)) {

                // teamBeanMainNew is rebuilt here, so dialogs that show its size report this tab's
                // count afterwards.
                teamBeanMainNew = new ArrayList<>();
                if (teamBeanMain.size() == 0) {
                    Log.w("Before in pendingA ", "check size if 0 " + teamBeanMain.size());
                    noValues.setVisibility(View.VISIBLE);
                    listView.setVisibility(View.GONE);
                } else {
                    Log.w("Before in pendingB ", "check size if 1  " + teamBeanMain.size());
                    noValues.setVisibility(View.GONE);
                    listView.setVisibility(View.VISIBLE);
                }

                // Each pending match appends and rebuilds the adapter at once, so the final call
                // holds every match.
                for (int i = 0; i < teamBeanMain.size(); i++) {
                    TeamBean teamBean = teamBeanMain.get(i);
                    if (teamBeanMain.get(i).getStatus().equalsIgnoreCase(assigned)) {
                        teamBeanMainNew.add(teamBeanMain.get(i));
                        Log.e("teamBeanMainNew As", "teamBeanMainNew  As " + teamBeanMainNew.size());
                        // The 1 passed here becomes respectiveclassRedirect when a row is tapped,
                        // later choosing the pending detail path.
                        callingMainFunc(teamBeanMainNew, 1);
                    } else if (teamBeanMain.get(i).getStatus().equalsIgnoreCase(accepted)) {
                        teamBeanMainNew.add(teamBeanMain.get(i));
                        Log.e("teamBeanMainNew Ac ", "teamBeanMainNew Ac " + teamBeanMainNew.size());
                        callingMainFunc(teamBeanMainNew, 1);
                    } else if (teamBeanMain.get(i).getStatus().equalsIgnoreCase(processing)) {
                        teamBeanMainNew.add(teamBeanMain.get(i));
                        Log.e("teamBeanMainNew P ", "teamBeanMainNew P " + teamBeanMainNew.size());
                        callingMainFunc(teamBeanMainNew, 1);
                    }
                }

                // With no matching orders callingMainFunc never runs, so this branch has to hide
                // the list and show "none" itself.
                if (teamBeanMainNew.size() == 0) {
                    Log.w("aaaaddd ", "aaaaddd ");
                    pending.setText("" + teamBeanMainNew.size());
                    noValues.setVisibility(View.VISIBLE);
                    listView.setVisibility(View.GONE);
                } else {
                    pending.setText("" + teamBeanMainNew.size());
                    Log.w("Pending ", "GET TEXT " + pending.getText().toString());
                }
            }

        }
        else if (monitor == 2)
        {
            // The completed tab matches only the "completed" status and passes 2 as the redirect
            // code.
            if (status.equalsIgnoreCase("complete"))
            {
                teamBeanMainNew = new ArrayList<>();
                    if (teamBeanMain.size() == 0) {
                        Log.w("Before IN complete", "check size " + teamBeanMain.size());
                        noValues.setVisibility(View.VISIBLE);
                        listView.setVisibility(View.GONE);
                    }

                for (int i=0;i<teamBeanMain.size();i++)
                {
                    TeamBean teamBean = teamBeanMain.get(i);
                    if (teamBeanMain.get(i).getStatus().equalsIgnoreCase(completedKey))
                    {
                        teamBeanMainNew.add(teamBeanMain.get(i));
                        Log.e("teamBeanMainNew C ", "teamBeanMainNew C " + teamBeanMainNew);
                        callingMainFunc(teamBeanMainNew,2);
                    }
                }

                if (teamBeanMainNew.size() == 0) {
                    Log.w("complete ", "layout " + teamBeanMainNew.size());
                    completed.setText("" + teamBeanMainNew.size());
                    noValues.setVisibility(View.VISIBLE);
                    listView.setVisibility(View.GONE);
                }
                else {
                    completed.setText("" + teamBeanMainNew.size());
                    Log.w("Complete ","GET TEXT12 " + completed.getText().toString());
                }

            }
        }else if (monitor == 3){

            // The cancelled tab collects both cancelled and rejected orders and passes 3 as the
            // redirect code.
            if (status.equalsIgnoreCase(cancelled))
            {
                teamBeanMainNew = new ArrayList<>();
                if (teamBeanMain.size() == 0) {
                    Log.w("Before IN cancel ", "check size " + teamBeanMain.size());
                    noValues.setVisibility(View.VISIBLE);
                    listView.setVisibility(View.GONE);
                }

                for (int i=0;i<teamBeanMain.size();i++)
                {
                    TeamBean teamBean = teamBeanMain.get(i);
                    if (teamBeanMain.get(i).getStatus().equalsIgnoreCase(cancelled))
                    {
                        teamBeanMainNew.add(teamBeanMain.get(i));
                        Log.e("teamBeanMainNew cancel ", "teamBeanMainNew cancel " + teamBeanMainNew.size());
                        String vt = Converter.convertTeamBeansToJson(teamBeanMainNew);
                        Log.w("TEAM BEAN CANCEL ", "TEAM BEAN CANCEL "+vt);
                        callingMainFunc(teamBeanMainNew,3);
                    }else if (teamBeanMain.get(i).getStatus().equalsIgnoreCase("rejected")){
                        teamBeanMainNew.add(teamBeanMain.get(i));
                        Log.e("teamBeanMainNew", "teamBeanMainNew"+teamBeanMainNew);
                        callingMainFunc(teamBeanMainNew,3);
                    }
                }

                if (teamBeanMainNew.size() == 0) {
                    Log.w("cancel ", "layout " + teamBeanMainNew.size());
                    canceled.setText("" + teamBeanMainNew.size());
                    noValues.setVisibility(View.VISIBLE);
                    listView.setVisibility(View.GONE);
                }
                else {
                    canceled.setText("" + teamBeanMainNew.size());
                    Log.w("Cancel ","GET TEXT " + canceled.getText().toString());
                }
            }

        }
    }

    /**
     * Checks connectivity and, when online, sends the request chosen by number (100 or 105
     * pending, 101 or 106 completed, 102 cancelled, 2 new order, 3 test pack, 4 city branch); when
     * offline it shows a dialog and sends nothing.
     */
    public void checkOnline(int number) {

        Log.w("Number ", "Number " + number);

        // Offline: a cancellable dialog offers system settings or a retry; the retry button only
        // closes the dialog, so the user has to repeat the action.
        if (!Util.isOnline(this)) {
            Log.w("Data is NOT present ", "INTERNET NULL ");
            View view = getLayoutInflater().inflate(R.layout.internetcheck_layout, null);
            AlertDialog.Builder alert = new AlertDialog.Builder(this);
            alert.setView(view);
            onlineDialogue = alert.show();

            openSettings = (Button) view.findViewById(R.id.open_settings);
            tryAgain = (Button) view.findViewById(R.id.tryagain);
            internetUnavailable = (TextView) view.findViewById(R.id.internetUnavailable);
            pleaseCheck = (TextView) view.findViewById(R.id.pleasecheck);

            onlineDialogue.setCanceledOnTouchOutside(true);
            onlineDialogue.setCancelable(true);

            if (onlineDialogue.isShowing()) {
                Log.w("showing ", "showing ");
            } else {
                Log.w("not showing ", "not showing ");
            }

            Util.setTextViewTypeFaceB(new TextView[]{internetUnavailable, pleaseCheck}, getApplicationContext());
            Util.setButtonTypeFaceB(new Button[]{openSettings, tryAgain}, getApplicationContext());

            openSettings.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onlineDialogue.dismiss();
                    onlineDialogue.cancel();
                    // The settings screen is opened for a result so onActivityResult can close the
                    // offline dialog for reqSett.
                    startActivityForResult(new Intent(android.provider.Settings.ACTION_SETTINGS), reqSett);
                    isSetting = true;
                }
            });

            tryAgain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onlineDialogue.dismiss();
                    onlineDialogue.cancel();
                }
            });

            onlineDialogue.show();

        } else {
            Log.w("check online ", "online true " + StaticValues.id);

            if (number == 105)
            {
                Log.i("swipePending","called");
                Util.ProgressBar(activity);
                // Pull-to-refresh codes create the progress dialog and hide it at once, since the
                // swipe spinner already showed activity.
                StaticValues.progressDialog.hide();
                Util.pendingOrderHit(activity, mainPageConnect);
            }
            else if(number == 100)
            {
                Util.ProgressBar(activity);
                Util.pendingOrderHit(activity, mainPageConnect);
            }
            else if(number == 106)
            {
                JSONObject jsonMain = new JSONObject();
                try {
                    jsonMain.put("id", StaticValues.id);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                Log.w("BBAACCKK50 ", "BBAACCKK60 "+ backgroundProcess.sessionID);


                Util.ProgressBar(TeamMainScreen.this);
                StaticValues.progressDialog.hide();
                Util.sendRequest(getApplicationContext(), StaticValues.listReqCompleted, jsonMain.toString(), mainPageConnect);
            }

            else if(number == 101)
            {
                // The completed tab asks for orders between today and tomorrow; run on the last
                // day of a year, Calendar rolls the end date into the next year.
                JSONObject jsonMain = new JSONObject();
                try {
                    Date date = new Date();
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                    String todayAsString = simpleDateFormat.format(date);
                    Calendar calendar = Calendar.getInstance();


                    calendar.add(Calendar.DAY_OF_YEAR, 1);
                    String tomorrowAsString = simpleDateFormat.format(calendar.getTime());

                    Log.e("tomorrowAsString ", "checkOnline: "+tomorrowAsString);

                    jsonMain.put("id", StaticValues.id);
                    jsonMain.put("startDate", todayAsString);
                    jsonMain.put("endDate", tomorrowAsString);

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                Log.w("BBAACCKK50 ", "BBAACCKK60 "+ backgroundProcess.sessionID);


                Util.ProgressBar(TeamMainScreen.this);
                Util.sendRequest(getApplicationContext(), StaticValues.listReqCompleted, jsonMain.toString(), mainPageConnect);
            }

            else if(number == 102)
            {
                JSONObject jsonMain = new JSONObject();
                try {
                    jsonMain.put("id", StaticValues.id);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Log.w("BBAACCKK70 ", "BBAACCKK80 "+ backgroundProcess.sessionID);


                Util.ProgressBar(TeamMainScreen.this);
                Util.sendRequest(getApplicationContext(), StaticValues.listReqCancelled, jsonMain.toString(), mainPageConnect);
            }
            else if (number == 2) {

                // Code 2 skips the slot request and opens the create screen directly, seeding the
                // "test" list from the first cached branch entry or from "[]".
                Util.ProgressBar(TeamMainScreen.this);

                JSONObject jsonChild = new JSONObject();
                JSONObject jsonReq = new JSONObject();
                try {
                    jsonChild.put("id", 2);
                    jsonChild.put("schedule_date", "2020-06-01");

                    jsonReq.put("branchid", 2);

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                Log.w("Before moving", "next screen "+branchBeans.size());

                if(branchBeans.size()==0){
                    Util.storedIntoSharedPreference(getApplicationContext(), "test", "[]");
                }else {
                    Util.storedIntoSharedPreference(getApplicationContext(), "test", branchBeans.get(0).getBranchData());
                }

                Utility.seperateTestPackageList(getApplicationContext());

                Util.storedIntoSharedPreference(getApplicationContext(),"ExistingPackageList","");
                Util.storedIntoSharedPreference(getApplicationContext(),"ExistingTestList","");
                Util.storedIntoSharedPreference(activity, "ImageData", "[]");
                StaticValues.pincodeEntered = "";
                // Clears the city, branch, category and referral choices of any earlier order
                // before the create screen opens.
                Util.clearCityBranchCategoryReferral(activity);

                Intent i = new Intent(getApplicationContext(), CreateNewScreenModified.class);
                i.putExtra("page","main");
                startActivity(i);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            } else if (number == 3) {
                Util.ProgressBar(TeamMainScreen.this);
                Log.d("testSpilt ",branchTestSplit.toString());
                // Sends the branch and category built by respectiveCategoryHit; the reply arrives
                // as testPack in connect.
                Util.sendRequest(getApplicationContext(), StaticValues.testPack, branchTestSplit.toString(), mainPageConnect);
            }else if (number == 4) {
                Util.ProgressBar(TeamMainScreen.this);
                // The city branch reply arrives as healthCityOffer, which sets redirect 4 and
                // calls Util.cityBranchResponse.
                Util.cityBranchHit(activity, mainPageConnect);
            }

        }
    }

    /**
     * Handles three results: return from system settings, return from the location-enable prompt,
     * and a finished camera capture, which starts the selfie upload.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.w("another permission ", "another permission " + requestCode + "\n" + resultCode + "\n" + data);
        // Assumes the offline dialog exists, since only its settings button starts this request.
        if (requestCode == reqSett) {
            Log.w("REQUEST_SETTINGS Else ", "" + resultCode);
            onlineDialogue.dismiss();
            onlineDialogue.cancel();
        }

        // The Util timer is restarted for both results, so refusing to turn on location does not
        // stop it.
        if (requestCode == reqLoc) {
            if (resultCode == RESULT_OK) {
                Log.w("LOACATION Result OK ", "" + resultCode);
                Util.startTimer(activity);
            } else {
                Log.w("LOACATION not OK ", "" + resultCode);
                Util.startTimer(activity);
            }
        }

        // A cancelled capture returns a result other than RESULT_OK and is ignored, leaving the
        // empty file at imagePath.
        if (requestCode == intentCode && resultCode == RESULT_OK) {

            if(dialogue!=null){
                dialogue.dismiss();
            }

            Log.w("onActivityResult: ", "");

            // Reads the photo the camera wrote to imagePath, which onRestoreInstanceState brings
            // back if the activity was recreated meanwhile.
            Bitmap bitmap = Utility.recoverBitmapFromFile(imagePath);
            selfieBitmap = bitmap;

            final long imageSize = Utility.findImageSize(bitmap);
            Log.w("Find image ", "SIZE in kb/mb " + imageSize);
            // NO_WRAP keeps the base64 text on one line inside the JSON body.
            encodedImage = Base64.encodeToString(Utility.byteImage(bitmap), Base64.NO_WRAP);
            Log.d("onActivityResult: ", encodedImage);

            imageAlertDialog(this, 1);

            final Handler handler = new Handler(Looper.getMainLooper());
            // The upload starts 3 seconds later on the main looper, after the "Uploading" dialog
            // has been shown.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Log.i("tag", "This'll run  milliseconds later");
                    uploadImage(TeamMainScreen.this, encodedImage);
                }
            }, 3000);

        }
    }

    /**
     * Sends the photo as a data URL with a PNG prefix; a null encodedImage sends nothing, and the
     * reply is image_request in connect.
     */
    public void uploadImage(Activity activity,String encodedImage) {
        JSONObject jsonObject = new JSONObject();
        if (encodedImage != null) {
            try {
                jsonObject.put("base64","data:image/png;base64,"+encodedImage);
                Util.sendRequest(getApplicationContext(), StaticValues.image_request, jsonObject.toString(), mainPageConnect);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Shows the non-cancellable upload dialog: state 1 is "Uploading" and stays until connect
     * closes it, state 2 is "Uploaded Successfully", which closes itself and shows the reminder.
     */
    public void imageAlertDialog(Activity context,int state) {
        Log.w("Image Alert Dialog ", "ACTIVITY " + context.toString());//inflate view
        View view = context.getLayoutInflater().inflate(R.layout.alertdilayout, null);
//alertdialog builder with view
        AlertDialog.Builder alert = new AlertDialog.Builder(context, R.style.DialogSlideAnim);
        alert.setView(view);
        // The dialog is kept in animationDialogue so connect and the delayed runnable can close
        // it.
        animationDialogue = alert.show();

        LottieAnimationView animationViewSuccess = view.findViewById(R.id.animation_view_success);
        LottieAnimationView animationViewSent = view.findViewById(R.id.animation_view_sent);
        TextView imageUploadSent = view.findViewById(R.id.imageStatus);

        if (state == 1){
            imageUploadSent.setText("Uploading ...");
            animationViewSuccess.setVisibility(View.VISIBLE);
            animationViewSent.setVisibility(View.GONE);
        }else if (state == 2){
            imageUploadSent.setText("Uploaded Successfully");
            animationViewSuccess.setVisibility(View.GONE);
            animationViewSent.setVisibility(View.VISIBLE);
            // After 2.5 seconds the success dialog gives way to the value 2 reminder, which also
            // triggers the ratings request.
            new Handler().postDelayed(new Runnable() {
                @Override public void run() {
                    animationDialogue.dismiss();
                    pendingTask("You have "+teamBeanMainNew.size()+" pending order(s) to be completed","Okay","No",false,2);
                } }, 2500);
        }

        LinearLayout internet,close;
        TextView title,status_yes_txt;
        Button accept,cancell;
        internet=(LinearLayout)view.findViewById(R.id.internet);
        title=(TextView) view.findViewById(R.id.title);
        status_yes_txt=(TextView)view.findViewById(R.id.pending_task);
        accept=(Button)view.findViewById(R.id.accept);
        cancell=(Button)view.findViewById(R.id.cancel);
        close=(LinearLayout)view.findViewById(R.id.close);

        animationDialogue.setCanceledOnTouchOutside(false);
        animationDialogue.setCancelable(false);

        Util.setTextViewTypeFaceR(new TextView[]{imageUploadSent},context);

        animationDialogue.show();
        animationDialogue.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

    }


    /**
     * Opens the location settings when location is off; any other mode only shows a toast asking
     * for high accuracy.
     */
    public void locationPermission() {


        Log.w("LLL ","PPP "+getLocationMode());
        // Settings.Secure.LOCATION_MODE_OFF is 0, which getLocationMode also returns when the
        // setting cannot be read.
        if(getLocationMode() == 0) {


            Log.w("Inside ","get location mode ");

            startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));


        }else{
            Log.w("Outside ","get location mode ");
            Toast.makeText(getApplicationContext(),"Please set location mode to HIGH ACCURACY",Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Reads the system location mode through the static activity's content resolver; a missing
     * setting is logged and treated as 0.
     */
    public int getLocationMode() {
        int locationMode = 0;

        try
        {
            locationMode= android.provider.Settings.Secure.getInt(activity.getContentResolver(), Settings.Secure.LOCATION_MODE);
        }
        catch (Settings.SettingNotFoundException e) {e.printStackTrace();}

        return locationMode;
    }

    /**
     * When the allowed-providers setting does not contain "gps" it sends a broadcast to the system
     * settings widget provider.
     */
    public void turnGPSOn(){

        String provider = Settings.Secure.getString(getContentResolver(), Settings.Secure.LOCATION_PROVIDERS_ALLOWED);

        // Settings.Secure.getString returns null when the setting has no value, and contains would
        // then throw a NullPointerException.
        if(!provider.contains("gps")){ //if gps is disabled

            final Intent poke = new Intent();
            poke.setClassName("com.android.settings", "com.android.settings.widget.SettingsAppWidgetProvider");
            poke.addCategory(Intent.CATEGORY_ALTERNATIVE);
            poke.setData(Uri.parse("3"));
            sendBroadcast(poke);
        }
    }

    /**
     * Shows a non-cancellable prompt to turn on location; its OK button only posts an empty
     * runnable after 5 seconds.
     */
    public void shsHH(){

        AlertDialog.Builder gpsAlert = new AlertDialog.Builder(this,3);
        gpsAlert.setTitle("To proceed further, Please turn On your Location");
        gpsAlert.setNegativeButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                    }
                }, 5000);
            }
        } );
        gpsAlert.setCancelable(false);
        gpsAlert.show();
    }

    /**
     * Static so other classes can start the location-enable prompt for the current screen; it
     * relies on the static activity set in onCreate.
     */
    public static void redirectLocation(){
        LocationOnOff_Similar_To_Google_Maps lp = new LocationOnOff_Similar_To_Google_Maps();
        lp.enableLoc(activity);
    }


    /**
     * Records the accuracy state read later by onResume and shows the high-accuracy alert over the
     * current screen.
     */
    public static void accuracyCheck(int conditionValue){

        Log.w("Inside ","Team main screen "+conditionValue);
        accuracyCheckInClass = conditionValue;

        Util.showLocationAlert(activity, "FieldCare", "Please set the location mode to HIGH ACCURACY");

    }

    /**
     * Builds the test-pack request for the tapped order and sends it through checkOnline code 3;
     * num is only logged and bean is the untrimmed user category.
     */
    public void respectiveCategoryHit(int num,String bean){
        Log.w("Inside respected ","category hit "+bean+"\n"+teamBeanPosition.getBranch());
        try {
            // The branch value must be a numeric string: Integer.parseInt throws
            // NumberFormatException otherwise, which the JSONException catch does not catch.
            branchTestSplit.put("branch_idd",Integer.parseInt(teamBeanPosition.getBranch()));
            Log.w("onlyn 4 ","only 4 "+respectiveclassRedirect);
            branchTestSplit.put("categoryid", bean);
        } catch (JSONException e) {
            e.printStackTrace();
        }


        Log.w("Inside respected 2 ","category hit  2 "+branchTestSplit.toString());

        // Code 3 sends branchTestSplit as the testPack body; the reply fills the cache and opens
        // the order.
        checkOnline(3);

    }

    /**
     * Logs a long string in 1000-character pieces and returns it unchanged; 2500 characters log as
     * 0-1000, 1000-2000 and 2000-2500.
     */
    public static String logFile(String stringValue) {
        int maxLogStringSize = 1000;

        // The loop runs length / 1000 + 1 times, so a length that is an exact multiple, such as
        // 2000, also logs one empty final piece.
        for (int i = 0; i <= stringValue.length() / maxLogStringSize; i++) {
            int start = i * maxLogStringSize;
            int end = (i + 1) * maxLogStringSize;
            end = end > stringValue.length() ? stringValue.length() : end;
            Log.v("arraylistvp2..", stringValue.substring(start, end));
        }

        return stringValue;
    }

    /**
     * Saves the branch cache and moves on from the chosen order: redirects 1, 2 and 3 load package
     * test details before the detail screen, redirect 4 opens the create screen.
     */
    public void activityRedirection(){

        Log.d("Check redirection ","before next screen "+respectiveclassRedirect);
        // Writes branchBeans back to "BranchBeanData" first, so data fetched for this order is
        // reused on the next tap and after a restart.
        Util.storedIntoSharedPreference(getApplicationContext(), "BranchBeanData", Converter.convertbranchBeansToJson(branchBeans));

        Log.w("Selected ","order position "+Converter.convertTeamBeanToJson(teamBeanPosition)+"\n"+respectiveclassRedirect);

        if(teamBeanPosition != null) {
            StaticValues.branchFortestList = teamBeanPosition.getBranch();
        }

        StaticValues.pincodeEntered = "";

        // Redirects 1, 2 and 3 follow the same steps here and differ only later in
        // afterPackagesHit.
        if (respectiveclassRedirect == 1) {
            Log.w("Find i for 1 ","here "+respectiveclassRedirect);
            StaticValues.totalNumbers = 0;

            DescrpAct.unexpectedtoken = false;

            // Builds the package list of the order; a non-empty list needs the test details reply
            // before moving on, an empty one goes straight to afterPackagesHit.
            ArrayList<TestBean> tempListPackagePojo = Util.packageBeanConstructionForTestDetailsHit(activity, teamBeanPosition);

            if(tempListPackagePojo.size()>0){
                Util.buildTestDetailsHitParameter(activity,tempListPackagePojo,mainPageConnect);
            }else{
                afterPackagesHit(activity);
            }

        } else if ((respectiveclassRedirect == 3)) {

            Log.w("Find i for 3 ","here "+respectiveclassRedirect);
            StaticValues.totalNumbers = 0;

            DescrpAct.unexpectedtoken = false;

            ArrayList<TestBean> tempListPackagePojo1 = Util.packageBeanConstructionForTestDetailsHit(activity,teamBeanPosition);

            if(tempListPackagePojo1.size()>0){
                Util.buildTestDetailsHitParameter(activity,tempListPackagePojo1,mainPageConnect);
            }else{
                afterPackagesHit(activity);
            }

        }else if (respectiveclassRedirect == 2) {
            Log.w("complete ","COMPLETED "+respectiveclassRedirect);

            StaticValues.totalNumbers = 0;
            DescrpAct.unexpectedtoken = false;

            ArrayList<TestBean> tempListPackagePojo2 = Util.packageBeanConstructionForTestDetailsHit(activity, teamBeanPosition);

            if(tempListPackagePojo2.size()>0){
                Util.buildTestDetailsHitParameter(activity,tempListPackagePojo2,mainPageConnect);
            }else{
                afterPackagesHit(activity);
            }
        }else if(respectiveclassRedirect ==4){

            // New order: clears the lists and images of any earlier order, opens the create screen
            // and closes the progress dialog.
            Log.w("Create ","page redirection "+respectiveclassRedirect);
            Util.storedIntoSharedPreference(getApplicationContext(),"ExistingPackageList","");
            Util.storedIntoSharedPreference(getApplicationContext(),"ExistingTestList","");

            Util.storedIntoSharedPreference(activity, "ImageData", "[]");
            StaticValues.pincodeEntered = "";

            Util.clearCityBranchCategoryReferral(activity);
            Intent i = new Intent(getApplicationContext(), CreateNewScreenModified.class);
            i.putExtra("page","main");
            startActivity(i);
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            StaticValues.progressDialog.dismiss();
        }
    }

    /**
     * Looks up the tapped order's branch-category key in branchBeans; cached data is used at once,
     * while a missing or empty ("[]") entry fetches the test pack first, and num becomes the
     * redirect code.
     */
    public void checkBranchPresence(int num,String bean){
        Log.w("check ","branch presence "+bean+"\n"+num);
        Log.w("Branch beans ","emptyt check "+branchBeans.isEmpty());

        boolean branchDataBoolean = false;
       if (!branchBeans.isEmpty()) {
           Log.w("Not empty ","Not empty "+branchBeans.size()+"\n"+Converter.convertbranchBeansToJson(branchBeans));
            for (int i=0; i < branchBeans.size(); i++) {

                // The match ignores case and the loop stops at the first matching entry.
                if (branchBeans.get(i).getBranch().equalsIgnoreCase(bean)) {

                    // An entry holding "[]" exists but has no data; its index is kept so the
                    // test-pack reply fills it instead of adding a duplicate.
                    if(branchBeans.get(i).getBranchData().equalsIgnoreCase("[]")){
                        StaticValues.progressDialog.dismiss();
                        branchDataAvailability = true;
                        branchDataPosition = i;
                    }else {
                        Util.storedIntoSharedPreference(getApplicationContext(), "test", branchBeans.get(i).getBranchData());
                        Utility.seperateTestPackageList(getApplicationContext());
                        branchDataBoolean = true;
                    }
                    break;
                }

            }

           Log.w("BranchAA presenceAC ","boolean "+branchDataBoolean+"\n"+branchDataPosition+"\n"+branchDataAvailability);
           // Only cached data skips the network; every other case sends the test-pack request.
           if (branchDataBoolean) {
               Log.w("BranchGB presenceP ","true "+branchDataBoolean);
               activityRedirection();


           }else if (branchDataAvailability){
               // The empty-entry and no-entry cases send the same request; branchDataAvailability
               // alone tells the testPack reply whether to update or append.
               StaticValues.progressDialog.dismiss();
               respectiveCategoryHit(num, teamBeanPosition.getUser_category());

           } else{
               Log.w("Branch- presencea ","false "+branchDataBoolean);
               StaticValues.progressDialog.dismiss();
               respectiveCategoryHit(num, teamBeanPosition.getUser_category());
           }
        } else{


                Log.w("empty ","empty ");

                    // With an empty cache the order's data is always fetched and then appended as
                    // the first entry.
                    StaticValues.progressDialog.dismiss();
                    respectiveCategoryHit(num, teamBeanPosition.getUser_category());

        }
        Log.w("method ","close "+branchBeans.size());
    }

    /**
     * Draws the pending tab as selected and fills it from the cached list; with any other tab
     * value it does nothing.
     */
    public void toLoadPendingInitially(){
        Log.w("Load Pending Initiall ","Initiall y "+monitor+"\n"+ Converter.convertTeamBeansToJson(teamBeanMain));

        if (monitor == 1)
        {
            Log.w("1 CHECK ","1 MONITOR BOOLEAN "+monitor);
            pend.setTextColor(getResources().getColor(R.color.white));
            pending.setTextColor(getResources().getColor(R.color.white));
            compl.setTextColor(getResources().getColor(R.color.hideLayout));
            completed.setTextColor(getResources().getColor(R.color.hideLayout));
            can.setTextColor(getResources().getColor(R.color.hideLayout));
            canceled.setTextColor(getResources().getColor(R.color.hideLayout));
            Log.w("MON 1 ","MONI 1 ");
            eachLayout(monitor,pendingKey);
        }

    }

    /**
     * User kind 1 sees the completed tab labelled "Pending"; kind 2 loses the completed tab and
     * sees "Appointments"; any other value leaves the layout as inflated.
     */
    public void hideViews(){

        if (StaticValues.initialRequestCheck == 1){
            completedlayout.setVisibility(View.VISIBLE);
            completeView.setVisibility(View.VISIBLE);
            pend.setText("Pending");
            yourCol.setVisibility(View.VISIBLE);
        }else if (StaticValues.initialRequestCheck == 2){
            completedlayout.setVisibility(View.GONE);
            completeView.setVisibility(View.GONE);
            pend.setText("Appointments");
            yourCol.setVisibility(View.GONE);
        }
    }

    /**
     * Closes the progress dialog and opens the order details: redirect 1 opens an editable view
     * that stops the timer refresh, while 2 and 3 open a view-only page that keeps it on; redirect
     * 4 does nothing here.
     */
    public void afterPackagesHit(Activity activity){
        StaticValues.progressDialog.dismiss();
        if (respectiveclassRedirect == 1) {
            Intent in = new Intent(getApplicationContext(), DescrpAct.class);
            StaticValues.updateList = false;
            String s = Converter.convertTeamBeanToJson(teamBeanPosition);
            Log.e("teambean 12 ", "1 " + s);
            StaticValues.slotOnlyForView=false;
            in.putExtra("page", "main");
            in.putExtra("RESULT", s);
            startActivity(in);
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        }
        else if (respectiveclassRedirect == 2)
        {
            // Completed orders open with page "cancel" and slotOnlyForView set, so the slot can
            // only be viewed.
            Log.w("complete ","COMPLETED "+respectiveclassRedirect);

            Intent in = new Intent(getApplicationContext(), DescrpAct.class);
            StaticValues.updateList = true;
            String s = Converter.convertTeamBeanToJson(teamBeanPosition);
            StaticValues.slotOnlyForView=true;
            Log.e("teambean main", "3  " + s);
            in.putExtra("page", "cancel");
            in.putExtra("RESULT", s);
            startActivity(in);
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        }
        else if (respectiveclassRedirect == 3)
        {
            // Cancelled and rejected orders use the same view-only settings as completed ones.
            Intent in = new Intent(getApplicationContext(), DescrpAct.class);
            StaticValues.updateList = true;
            String s = Converter.convertTeamBeanToJson(teamBeanPosition);
            StaticValues.slotOnlyForView=true;
            Log.e("teambean main", "3  " + s);
            in.putExtra("page", "cancel");
            in.putExtra("RESULT", s);
            startActivity(in);
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        }
    }

    /**
     * Shows the selfie popup; for mainValue 1 it shows the image with a Close button, taps on the
     * image open the full-screen preview, and the accept button, when visible, sets anotherSnap
     * and starts a new capture.
     */
    public void cameraTask(Activity activity, AlertDialog dialog, String title, String acceptValue, String cancelValue, int mainValue) {

        Log.w("LOg out ","main value "+mainValue);
        // The dialog passed in is replaced at once by the new popup below.
        imagePopUp = dialog;
        View view = activity.getLayoutInflater().inflate(R.layout.snaplayout, null);
        AlertDialog.Builder alert = new AlertDialog.Builder(activity);
        alert.setView(view);
        imagePopUp = alert.show();

        LinearLayout internet,close,imageLayout;
        TextView title1,status_yes_txt;
        Button accept,cancell;
        ImageView imageView;
        internet=(LinearLayout)view.findViewById(R.id.internet);
        title1=(TextView) view.findViewById(R.id.title);
        status_yes_txt=(TextView)view.findViewById(R.id.pending_task);
        accept=(Button)view.findViewById(R.id.accept);
        cancell=(Button)view.findViewById(R.id.cancel);
        imageLayout = (LinearLayout) view.findViewById(R.id.imageLayout);
        imageView = (ImageView) view.findViewById(R.id.finalImage);
        close=(LinearLayout)view.findViewById(R.id.close);

        imagePopUp.setCanceledOnTouchOutside(false);
        imagePopUp.setCancelable(false);


        status_yes_txt.setText(title);
        cancell.setText(cancelValue);

        // For mainValue 1 the accept button is hidden, so the re-capture handler below is reached
        // only when that button is shown again.
        if (mainValue == 1){
            accept.setVisibility(View.GONE);
            cancell.setVisibility(View.VISIBLE);
            imageLayout.setVisibility(View.VISIBLE);
            imageView.setImageBitmap(selfieBitmap);
            close.setVisibility(View.GONE);
            accept.setText(acceptValue);
            cancell.setText("Close");
            title1.setVisibility(View.GONE);
        }

        Util.setTextViewTypeFaceR(new TextView[]{title1,status_yes_txt},activity);
        Util.setButtonTypeFaceB(new Button[]{accept,cancell},activity);

        imagePopUp.show();
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                imagePopUp.dismiss();
            }
        });
        accept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imagePopUp.dismiss();
                // Setting anotherSnap before the camera starts keeps oldImageName on the previous
                // file, so a successful upload later deletes it.
                if (mainValue == 1){
                    anotherSnap = true;
                    loadCamera(activity, intentCode);
                }
            }
        });

        // The preview reads selfieBitmap when tapped, which may have changed since the popup
        // opened.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                imagePreviewRedirect(selfieBitmap);
            }
        });
        cancell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                imagePopUp.dismiss();
                imagePopUp.cancel();

            }
        });

        // Closes the progress dialog started by the selfie tap, when one exists.
        if(StaticValues.progressDialog!=null)
        {
            StaticValues.progressDialog.dismiss();
        }
    }

}
