/*
 * Binds each TeamBean order in a technician's list to a row view, showing the customer, schedule
 * date, tube type, fasting icon, status indicator and payment badge, and wires the row buttons for
 * calling, maps, a location-request SMS and directions. getCustomView drives everything: it first
 * rewrites the bean's schedule date from its slot JSON, then fills a new or recycled row whose
 * ViewHolder is cached in the view tag. Click handlers either post JSON to backend endpoints
 * through Util.sendRequest with the shared MainPageConnect, launch map intents, or issue OkHttp
 * calls whose callbacks return to the UI thread through the activity. The number-chooser dialog
 * and the info prompt share the dialogue field, and the network callbacks share
 * StaticValues.progressDialog.
 */
package com.fenvivan.aarthiscansandlabs.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.fenvivan.aarthiscansandlabs.R;
import com.fenvivan.aarthiscansandlabs.asynctask.Converter;
import com.fenvivan.aarthiscansandlabs.beans.LoginBean;
import com.fenvivan.aarthiscansandlabs.beans.TeamBean;
import com.fenvivan.aarthiscansandlabs.beans.TubeBean;
import com.fenvivan.aarthiscansandlabs.commonfiles.StaticValues;
import com.fenvivan.aarthiscansandlabs.commonfiles.Util;
import com.fenvivan.aarthiscansandlabs.inter.MainPageConnect;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Credentials;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.apache.commons.codec.binary.Base64;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends ArrayAdapter but keeps its data in teamBeans instead of the superclass list, so every
 * position used by the adapter indexes teamBeans.
 */
public class OrderTeamListAdapter extends ArrayAdapter<String> {


    /**
     * Backing list for all rows. It is read by position inside click listeners, so a listener acts
     * on whatever bean sits at that index when it is clicked, not on the bean present at bind
     * time.
     */
    private ArrayList<TeamBean> teamBeans;
    private ArrayList<LoginBean> loginBeans;
    private LayoutInflater mInflater;
    private Context context;
    /**
     * Holds whichever dialog was shown last, either the number chooser from layouts or the prompt
     * from pendingTask. Their close buttons dismiss through this field.
     */
    private AlertDialog dialogue;
    ArrayList<TubeBean> testTubeList = new ArrayList<>();
    ArrayList<TubeBean> packageTubeList = new ArrayList<>();
    /**
     * Order status values. They are compared with equalsIgnoreCase, so "Assigned" and "ASSIGNED"
     * both match.
     */
    String assigned = "assigned";
    String processing = "processing";
    String rejected = "rejected";
    String cancelled = "cancelled";
    String completed = "completed";
    public Activity activity;
    /**
     * Activity used to host the progress bar and the number-chooser dialog. It is null-checked
     * before showing the progress bar.
     */
    private Activity teamMainScreen;
    String constructDateTime;
    MainPageConnect mainPageConnect;
    /**
     * Phone number of the order whose SMS button was clicked last. It is overwritten on each click
     * before the gateway URL is built.
     */
    String mobileNum= "";
    public OrderTeamListAdapter(Activity activity, Context context, ArrayList<TeamBean> teamBeans, int textViewResourceId, Activity teamMainScreen, MainPageConnect mainPageConnect) {
        // Passes no data list to the superclass. getCount supplies the row count from teamBeans
        // instead.
        super(context, textViewResourceId);
        this.activity = activity;
        this.context = context;
        this.teamMainScreen =teamMainScreen;
        this.teamBeans = teamBeans;
        this.mainPageConnect = mainPageConnect;
        // The inflater is fetched once here and reused for every row that getCustomView creates.
        mInflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // Drop-down rows and normal rows share the same layout and binding.
        return getCustomView(position, convertView, parent);
    }

    @Override
    public View getView(final int position, final View convertView, final ViewGroup parent) {
        return getCustomView(position, convertView, parent);
    }

    @Override
    public int getCount() {
        // Row count comes from teamBeans because the superclass list stays empty.
        return teamBeans.size();
    }

    /**
     * Builds one row. Order matters here: the schedule-slot parse at the top overwrites the bean's
     * sch_date, and only later does customerDate show that value. Moving the date setText above
     * the parse would show the unparsed date.
     */
    private View getCustomView(final int position, View convertView, final ViewGroup parent) {


        // Throws NullPointerException if the bean's sch_slot is null, because the quote swap calls
        // replaceAll on it.
        interchangeSingleToDoubleQuotes(teamBeans.get(position).getSch_slot(), position);
        ViewHolder holder = new ViewHolder();
        // A null convertView means no view is available for recycling, so the layout is inflated,
        // its child views are looked up once and cached in a ViewHolder stored as the tag.
        // Recycled views take the cached holder back from the tag.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.main_list_item, parent, false);
            holder.customerName = convertView.findViewById(R.id.project_name);
            holder.customerid = convertView.findViewById(R.id.project_id);
            holder.customerAddress = convertView.findViewById(R.id.project_city);
            holder.customerDate = convertView.findViewById(R.id.project_date);
            holder.customerTime = convertView.findViewById(R.id.project_time);
            holder.testTube = convertView.findViewById(R.id.project_tubetype);
            holder.splitTime = convertView.findViewById(R.id.project_splitTime);
            holder.indicator = convertView.findViewById(R.id.indicator);
            holder.paidStatus = convertView.findViewById(R.id.paid_status);
            holder.id = convertView.findViewById(R.id.id);
            holder.rupees = convertView.findViewById(R.id.rupees);
            holder.amountStatus = convertView.findViewById(R.id.amountStatus);
            holder.amount = convertView.findViewById(R.id.amount);
            holder.iconNavigation = convertView.findViewById(R.id.imageNavigation);
            holder.directionIcon = convertView.findViewById(R.id.locDirection);

            // Typefaces are applied only when a row is inflated. Recycled views keep the typefaces
            // they already have.
            Util.setTextViewTypeFaceR(new TextView[]{holder.customerAddress, holder.customerTime, holder.customerName, holder.rupees,
                    holder.amountStatus, holder.amount}, context);
            Util.setTextViewTypeFaceB(new TextView[]{holder.id, holder.paidStatus, holder.customerid, holder.customerDate, holder.customerTime,
                    holder.splitTime}, context);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Sets the tube-type label for this row from the bean's test tube name.
        fetchTubeName(position, holder);
        final ImageView imagecall = (ImageView) convertView.findViewById(R.id.imagecall);
        // Re-enabled on every bind because a recycled row may have had its call button disabled by
        // a click on a completed, cancelled or rejected order.
        imagecall.setEnabled(true);

        ImageView locationIcon = convertView.findViewById(R.id.imagelocation);
        // Each status branch below sets the name again, so this text is always replaced before the
        // row is drawn.
        holder.customerName.setText((Html.fromHtml("This is <del>crossed off</del>.")));

        //FASTING ICON LOGIC
        if (teamBeans.get(position).getFasting() != null) {
            Log.e("TFAST1 ","TFAST1 " + teamBeans.get(position).getFasting().contains("Y"));
            if (teamBeans.get(position).getFasting().contains("Y") || teamBeans.get(position).getFasting().contains("y")) {
                holder.customerid.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.fastingnew, 0);
                // Adds 50 pixels of right padding to make room for the drawable.
                holder.customerid.setPadding(0, 0, 50, 0);
                Log.e("TFAST2 ","TFAST2 " + teamBeans.get(position).getFasting().contains("Y") +" , " +teamBeans.get(position).getFasting().contains("y"));
            } else {
                holder.customerid.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                Log.e("TFAST3 ","TFAST3 " + teamBeans.get(position).getFasting().contains("Y"));
            }
        } else {
            holder.customerid.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            Log.e("TFAST4 ","TFAST4 " + teamBeans.get(position).getFasting());
        }

        // Clears strike-through before the status check, because a recycled view may still carry
        // it from a cancelled or rejected row.
        holder.customerName.setPaintFlags(holder.customerName.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
        // Status picks the indicator colour: assigned is blue, processing is green and accepted is
        // yellow. Cancelled and rejected strike the name through instead.
        if (teamBeans.get(position).getStatus().equalsIgnoreCase(assigned)) {
            Log.w("IND ", "cator");
            holder.customerName.setText(Html.fromHtml(teamBeans.get(position).getName()));
            holder.indicator.setImageResource(R.drawable.ic_action_blue);
        } else if (teamBeans.get(position).getStatus().equalsIgnoreCase(processing)) {
            holder.customerName.setText(Html.fromHtml(teamBeans.get(position).getName()));
            holder.indicator.setImageResource(R.drawable.ic_action_green);
        } else if (teamBeans.get(position).getStatus().equalsIgnoreCase("accepted")) {
            holder.customerName.setText(Html.fromHtml(teamBeans.get(position).getName()));
            holder.indicator.setImageResource(R.drawable.ic_action_yellow);
        } else if (teamBeans.get(position).getStatus().equalsIgnoreCase(cancelled) || teamBeans.get(position).getStatus().equalsIgnoreCase(rejected)) {

            holder.customerName.setText(Html.fromHtml(teamBeans.get(position).getName()));
            holder.customerName.setPaintFlags(holder.customerName.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        } else {
            if (teamBeans.get(position).getStatus().equalsIgnoreCase(processing)) {
                holder.customerName.setText(Html.fromHtml(teamBeans.get(position).getName()));
                holder.indicator.setImageResource(R.drawable.ic_action_green);
            } else if (teamBeans.get(position).getStatus().equalsIgnoreCase(assigned)) {
                holder.customerName.setText(Html.fromHtml(teamBeans.get(position).getName()));
                holder.indicator.setImageResource(R.drawable.ic_action_blue);
            } else if (teamBeans.get(position).getStatus().equalsIgnoreCase("accepted")) {
                holder.customerName.setText(Html.fromHtml(teamBeans.get(position).getName()));
                holder.indicator.setImageResource(R.drawable.ic_action_yellow);
            } else {
                holder.customerName.setText(Html.fromHtml(teamBeans.get(position).getName()));
            }

        }

        {
            // Payment status chooses the amount shown and the badge colour. Null shows "0" and
            // hides both badges. An unrecognised non-null status only hides the badges.
            if (teamBeans.get(position).getPayment_status() == null) {
                Log.w("uuuuuuuuuuu ", "null ");
                holder.amount.setText("0");
                holder.paidStatus.setVisibility(View.GONE);
                holder.amountStatus.setVisibility(View.GONE);
            } else if (teamBeans.get(position).getPayment_status().equalsIgnoreCase("Success") || teamBeans.get(position).getPayment_status().equalsIgnoreCase("Paid")) {

                Log.w("paid ", "success " + teamBeans.get(position).getOrder_amount() + "\n" + teamBeans.get(position).getPayment_amt());
                holder.amount.setText(Util.paymentAmt(teamBeans.get(position).getOrder_amount()));
                holder.paidStatus.setVisibility(View.VISIBLE);
                holder.paidStatus.setTextColor(getContext().getResources().getColor(R.color.white));
                holder.paidStatus.setBackgroundResource(R.color.dark_green);
                holder.paidStatus.setText("Paid");
                holder.amountStatus.setVisibility(View.VISIBLE);
                holder.amountStatus.setText("(" + "Paid" + ")");
                holder.amountStatus.setTextColor(getContext().getResources().getColor(R.color.dark_green));

            } else if (teamBeans.get(position).getPayment_status().equalsIgnoreCase("Partial") || teamBeans.get(position).getPayment_status().equalsIgnoreCase("Due")) {

                Log.e("ON DUE", "CALCULATION1 " + teamBeans.get(position).getOrder_amount()+" , "+ teamBeans.get(position).getPayment_amt()+" total = "+Util.round2Decimal(Float.parseFloat(Util.paymentAmt(teamBeans.get(position).getOrder_amount())) - Float.parseFloat(Util.paymentAmt(teamBeans.get(position).getPayment_amt()))));
                holder.amount.setText(""+Util.round2Decimal(Float.parseFloat(Util.paymentAmt(teamBeans.get(position).getOrder_amount())) - Float.parseFloat(Util.paymentAmt(teamBeans.get(position).getPayment_amt()))));
                holder.paidStatus.setVisibility(View.VISIBLE);
                holder.paidStatus.setTextColor(getContext().getResources().getColor(R.color.white));
                holder.paidStatus.setBackgroundResource(R.color.peocockblue);
                holder.paidStatus.setText("Due");
                holder.amountStatus.setVisibility(View.VISIBLE);
                holder.amountStatus.setText("(" + "Due" + ")");
                holder.amountStatus.setTextColor(getContext().getResources().getColor(R.color.peocockblue));

            } else if (teamBeans.get(position).getPayment_status().equalsIgnoreCase("Pending")) {

                holder.amount.setText(""+Util.round2Decimal(Float.parseFloat(Util.paymentAmt(teamBeans.get(position).getOrder_amount()))));
                holder.paidStatus.setVisibility(View.VISIBLE);
                holder.paidStatus.setTextColor(getContext().getResources().getColor(R.color.white));
                holder.paidStatus.setBackgroundResource(R.color.dark_red);
                holder.paidStatus.setText("Pending");
                holder.amountStatus.setVisibility(View.VISIBLE);
                holder.amountStatus.setText("("+"Pending"+")");
                holder.amountStatus.setTextColor(getContext().getResources().getColor(R.color.dark_red));

            } else if (teamBeans.get(position).getPayment_status().equalsIgnoreCase("Aborted") || teamBeans.get(position).getPayment_status().equalsIgnoreCase("Inprogress")) {

                holder.amount.setText(""+Util.round2Decimal(Float.parseFloat(Util.paymentAmt(teamBeans.get(position).getOrder_amount()))));
                holder.paidStatus.setVisibility(View.VISIBLE);
                holder.paidStatus.setTextColor(getContext().getResources().getColor(R.color.white));
                holder.paidStatus.setBackgroundResource(R.color.black);
                holder.paidStatus.setText(teamBeans.get(position).getPayment_status());
                holder.amountStatus.setText("(" + "Pending" + ")");
                holder.amountStatus.setVisibility(View.VISIBLE);
                holder.amountStatus.setTextColor(getContext().getResources().getColor(R.color.dark_red));



            } else if (teamBeans.get(position).getPayment_status().equalsIgnoreCase("outstanding") || teamBeans.get(position).getPayment_status().equalsIgnoreCase("Refund")) {

                Log.e("ON refund ", "CALCULATION2 " + teamBeans.get(position).getOrder_amount()+" , "+ teamBeans.get(position).getPayment_amt()+" total = "+Util.round2Decimal(Float.parseFloat(Util.paymentAmt(teamBeans.get(position).getOrder_amount())) - Float.parseFloat(Util.paymentAmt(teamBeans.get(position).getPayment_amt()))));
                holder.amount.setText(""+Util.round2Decimal(Float.parseFloat(Util.paymentAmt(teamBeans.get(position).getOrder_amount())) - Float.parseFloat(Util.paymentAmt(teamBeans.get(position).getPayment_amt()))));
                Log.w("wfscwdvcv ", "dfvefdvfd VVVV"+teamBeans.get(position).getId()+"\n"+teamBeans.get(position).getPayment_status());
                holder.paidStatus.setVisibility(View.VISIBLE);
                holder.paidStatus.setTextColor(getContext().getResources().getColor(R.color.white));
                holder.paidStatus.setBackgroundResource(R.color.dark_green);
                holder.paidStatus.setText("Refund");
                holder.amountStatus.setVisibility(View.VISIBLE);
                holder.amountStatus.setText("(" + "Refund" + ")");
                holder.amountStatus.setTextColor(getContext().getResources().getColor(R.color.dark_green));

            } else if (teamBeans.get(position).getPayment_status().equalsIgnoreCase("Credit")) {

                Log.w("Payment status ", "Credit " + teamBeans.get(position).getOrder_amount()+"\n"+teamBeans.get(position).getPayment_amt());
                holder.amount.setText(Util.paymentAmt(teamBeans.get(position).getOrder_amount()));
                holder.paidStatus.setVisibility(View.VISIBLE);
                holder.paidStatus.setTextColor(getContext().getResources().getColor(R.color.white));
                holder.paidStatus.setBackgroundResource(R.color.dark_green);
                holder.paidStatus.setText("Credit");
                holder.amountStatus.setVisibility(View.VISIBLE);
                holder.amountStatus.setText("(" + "Credit" + ")");
                holder.amountStatus.setTextColor(getContext().getResources().getColor(R.color.dark_green));
            } else {

                holder.paidStatus.setVisibility(View.GONE);
                holder.amountStatus.setVisibility(View.GONE);
            }


        }

        // Call button. Orders that are completed, cancelled or rejected only disable the button.
        // Other orders either open the number chooser or go straight to the backend call flow.
        imagecall.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Log.w("onClick ", "check size " + position + "{}" + teamBeans.get(position).getId() + "\n" + teamBeans.size());
                Log.w(",ckjsnc897 ", "cx 223 " + teamBeans.get(position).getStatus() + "\n" + teamBeans.get(position).getSecondary_ph_no());
                if (teamBeans.get(position).getStatus().equalsIgnoreCase(completed)) {
                    imagecall.setEnabled(false);
                } else if (teamBeans.get(position).getStatus().equalsIgnoreCase(cancelled)) {
                    imagecall.setEnabled(false);
                } else if (teamBeans.get(position).getStatus().equalsIgnoreCase(rejected)) {
                    imagecall.setEnabled(false);
                } else {
                    Log.d("Secondary", ""+teamBeans.get(position).getSecondary_ph_no());
                    Log.d("Priamrt", "PhonenUmber"+teamBeans.get(position).getPhone_no());
                    Log.w("T!@# ", "T!@# " + teamBeans.get(position).getSecondary_ph_no());
                  // A secondary number counts as present only when it is non-null, non-empty and
                  // not "0". In that case the technician picks which number to call in the dialog.
                  if(teamBeans.get(position).getSecondary_ph_no()!=null && !(teamBeans.get(position).getSecondary_ph_no().equalsIgnoreCase("")) && !(teamBeans.get(position).getSecondary_ph_no().equalsIgnoreCase("0"))){
                        Log.e("context12 ","context" + teamBeans.get(position));
                        layouts(true,teamBeans.get(position));
                    }
                    else{
                        // With a single number, the call-initiate request is sent first and the
                        // number record is inserted after it. Each is in its own try, so a failure
                        // building the first still lets the second run.
                        try {
                            JSONObject callObject = new JSONObject();
                            callObject.put("techid", StaticValues.technicianId);
                            callObject.put("orderid", teamBeans.get(position).getId());
                            callObject.put("name", teamBeans.get(position).getName());
                            callObject.put("schdate", teamBeans.get(position).getSch_date());
                            callObject.put("phone", teamBeans.get(position).getPhone_no());
                            Util.sendRequest(activity, StaticValues.callInitiateApi, callObject.toString(), mainPageConnect);
                        }
                        catch(Exception e){
                            Log.e("CatchError",e.getMessage());
                        }

                        // Records the customer and technician numbers against the order through
                        // the phone-number insert endpoint.
                        JSONObject insertObject = new JSONObject();
                        try{
                            insertObject.put("customerNumber",teamBeans.get(position).getPhone_no());
                            insertObject.put("techNumber",StaticValues.phoneNumber);
                            insertObject.put("orderId",teamBeans.get(position).getId());
                            Util.sendRequest(activity, StaticValues.phoneNumberInsertApi, insertObject.toString(), mainPageConnect);

                        }catch(JSONException e){
                            e.printStackTrace();
                        }
                    }
                }
            }

        });

        // Location button. Uses the same status gate as the call button and disables the call
        // icon, not this one, for closed orders.
        locationIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (teamBeans.get(position).getStatus().equalsIgnoreCase(completed)) {

                    imagecall.setEnabled(false);
                } else if (teamBeans.get(position).getStatus().equalsIgnoreCase(cancelled)) {
                    imagecall.setEnabled(false);
                } else if (teamBeans.get(position).getStatus().equalsIgnoreCase(rejected)) {

                    imagecall.setEnabled(false);

                } else {

                    // Joins the address, place and city with spaces to form the free-text map
                    // query. A null part becomes the text "null".
                    String s = teamBeans.get(position).getAddress() + " "
                            + teamBeans.get(position).getPlace() + " "
                            + teamBeans.get(position).getCity();

                    Log.d("navigateLayout", "" + s);
                    Log.w("Before map ", "Process " + teamBeans.get(position).getStatus());
                    // Assigned orders open a map search for the address. Processing orders start
                    // turn-by-turn navigation. Accepted and any other open status do nothing.
                    if (teamBeans.get(position).getStatus().equalsIgnoreCase(assigned)) {
                        mapsAct(s);
                    } else if (teamBeans.get(position).getStatus().equalsIgnoreCase(processing)) {
                        loadNavigationView(activity, s);
                    }
                    Log.w("Before navigation ", "navigater ");

                }
            }
        });


        // Logs the bean as JSON through Converter on every bind.
        Log.w("2232 evd ", "dv23 3e " + Converter.convertTeamBeanToJson(teamBeans.get(position)));

        // SMS button: encodes the order id, builds a message containing a location-share link, and
        // sends it to the customer's primary number through an SMS gateway GET request.
        holder.iconNavigation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.e("onClick: ", "condition True"+mobileNum);
                int getOrderId = teamBeans.get(position).getId();
                String converted = "";
                mobileNum = teamBeans.get(position).getPhone_no();
                Log.e("getDatafff", "Getdata :"+teamBeans.get(position).getId());
                Log.e("getDatafff", "Getdata :"+teamBeans.get(position).getPhone_no());
                // The order id is Base64-encoded as a UTF-8 decimal string. For example, id 123
                // becomes the bytes of "123" and then "MTIz". This token is the getlocation value
                // in the link.
                String test = String.valueOf(getOrderId);

                try {
                    Log.e("tryin", "base Try inside" + test);

                    byte[] values = test.getBytes("UTF-8");
                    Base64 base = new Base64();
                    Log.e("tryin", "Base Inside" + base.encodeAsString(values));
                    converted = base.encodeAsString(values);
                    Log.e("tryin", "converted order Id :" + converted);

                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }

                try {
                    Log.e("getloch", "try Inside");
                    JSONObject objectBody = new JSONObject();
                    // objectBody is only filled in here. The request below sends the message
                    // through query parameters instead.
                    objectBody.put("randomString", converted);
                    objectBody.put("msgString", "Hi,\n" +
                            "\n" +
                            "Our technician is on the way. To make the travel easier please share your current location using the link below.\n" +
                            "\n" +
                            "https://diagnostics.example/appointments?getlocation="+converted);
                    Uri.Builder builder = new Uri.Builder();
                    // Uri.Builder percent-encodes every query parameter, so the newlines and the
                    // link inside msg reach the gateway encoded.
                    builder.scheme("https")
                            .authority("enterprise.smsgupshup.com")
                            .appendPath("GatewayAPI")
                            .appendPath("rest")
                            .appendQueryParameter("userid", "YOUR_GUPSHUP_USER_ID")
                            .appendQueryParameter("password", "YOUR_GUPSHUP_PASSWORD")
                            .appendQueryParameter("msg_type", "text")
                            .appendQueryParameter("method", "sendMessage")
                            .appendQueryParameter("send_to", mobileNum)
                            .appendQueryParameter("v", "1.1")
                            .appendQueryParameter("msg","Hi,\n" +
                                    "\n" +
                                    "Our technician is on the way. To make the travel easier please share your current location using the link below.\n" +
                                    "\n" +
                                    "https://diagnostics.example/appointments?getlocation="+converted+"\n \n-Example Diagnostics");

                    String myUrl = builder.build().toString();
                    // The URL carries the gateway credentials, so it is not logged
                    Log.e("getUrl", "builded url");

                    String getNumber = teamBeans.get(position).getPhone_no();
                    Log.e("getNumber", "onClick " + getNumber);

                    OkHttpClient client = new OkHttpClient().newBuilder().build();
                    // The multipart body is only logged. The request below is a GET with no body,
                    // so "From" and "To" here are never sent.
                    MultipartBody requestBody = new MultipartBody.Builder().setType(MultipartBody.FORM)
                            .addFormDataPart("From", "CLINIC")
                            .addFormDataPart("To", getNumber)
                            .build();
                    Log.e("requestBodyrequestBody", "requestBody " + requestBody);
                    Request request = new Request.Builder()
                            .url(myUrl)
                            .get()
                            .addHeader("Content-Type", "application/json")
                            .build();
                    // enqueue runs the request off the main thread, and its callbacks also run off
                    // it, which is why each toast is posted through runOnUiThread. The cast
                    // requires the activity to be an AppCompatActivity.
                    client.newCall(request).enqueue(new Callback() {
                        @Override
                        public void onFailure(@NonNull Call call, @NonNull IOException e) {
                            Log.w("Response", "Failure response: ");
                            ((AppCompatActivity) activity).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(context, "Sms Sent UnSuccessFul, Please Try Again later.", Toast.LENGTH_SHORT).show();
                                }
                            });


                        }

                        @Override
                        public void onResponse(@NonNull Call call, @NonNull final Response response) throws IOException {

                            Log.w("Response", "Sucess in response: ");
                            // string() consumes the response body, so it can only be read once per
                            // response.
                            Log.w("Response", "response body: " + response.body().string());


                            // Only HTTP 200 dismisses the shared progress dialog and shows the
                            // success toast. Any other code produces no feedback.
                            if (response.code() == 200) {
                                ((AppCompatActivity) activity).runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // StaticValues.progressDialog must be non-null here, or
                                        // this throws.
                                        if (StaticValues.progressDialog.isShowing()) {
                                            StaticValues.progressDialog.dismiss();
                                        }
                                        Toast.makeText(activity.getApplicationContext(), "Sms Sent Successfully", Toast.LENGTH_SHORT).show();
                                    }
                                });

                            }

                        }

                    });

                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }
        });

        // Directions button: opens a maps URL at the latitude and longitude the patient shared.
        // Both values must parse as floats; a null or non-numeric value throws.
        holder.directionIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.w("TAG", "orderLat: " + teamBeans.get(position).getOrder_lat());
                Log.w("TAG", "orderLng: " + teamBeans.get(position).getOrder_lng());

                // Exactly 0,0 for both coordinates is treated as "location not shared yet" and
                // shows the one-button prompt instead of a map.
                if (Float.parseFloat(teamBeans.get(position).getOrder_lat()) == 0.0f && Float.parseFloat(teamBeans.get(position).getOrder_lng()) == 0.0f){
                    Log.w("TAG", "PASSEDOUTPASSEDOUT");

                    pendingTask("Patient is not yet shared their location", "Ok", "No", false, 1);
                }
                else {

                    Log.w("TAG", "PASSEDD__2-- PASSED__2");

                    // The q=loc:lat,lng form asks the maps app to drop a pin at those coordinates.
                    // For example, lat 12.9 and lng 80.2 give "...q=loc:12.9,80.2".
                    String strUri = "http://maps.google.com/maps?q=loc:" + teamBeans.get(position).getOrder_lat() + ","
                            + teamBeans.get(position).getOrder_lng();
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(strUri));
                    // NEW_TASK lets the view's context start the activity even when that context
                    // is not an Activity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    view.getContext().startActivity(intent);
                }

            }
        });


        // Shows the schedule date that the slot parse at the top of this method wrote into the
        // bean.
        holder.customerDate.setText(teamBeans.get(position).getSch_date());
        holder.customerAddress.setText(teamBeans.get(position).getAddress());
        Log.w("kkdnkvkjd ", "" + position + "\n" + teamBeans.get(position).getId());
        // Concatenating with "" turns the int id into text. Passing the int directly would make
        // setText treat it as a resource id.
        holder.customerid.setText("" + teamBeans.get(position).getId());
        Log.e("nammalab", "" + teamBeans.get(position).getUser_category());

        return convertView;

    }

    /**
     * Cached child views of one row, stored as the row's tag so recycled rows skip findViewById.
     */
    public class ViewHolder {
        TextView customerName, customerid, customerAddress, customerDate, customerTime, testTube, paidStatus, id,
                rupees, amountStatus, amount,splitTime;
        ImageView indicator, iconNavigation, directionIcon;
    }

    /**
     * Asks a telephony service to connect the technician's own number (StaticValues.phoneNumber)
     * to ph, using a Basic-auth POST built from string resources. A progress bar is shown while
     * the request runs.
     */
    private void callSupport(String ph) {

        Log.e("ABCD ","ABCD "+ StaticValues.phoneNumber + " , "+ph);
        if(teamMainScreen!=null) {
            Util.ProgressBar(teamMainScreen);
        }


        Toast.makeText(context, "Call will be Initiated, Please Wait...", Toast.LENGTH_LONG).show();
        try {
            String callerId = context.getResources().getString(R.string.callerId);
            String phoneNumber = StaticValues.phoneNumber;
            String exotellBaseUrl = activity.getResources().getString(R.string.exotellBaseUrl);
            String exotellSid = context.getResources().getString(R.string.exotellSid);
            String exotelKey = context.getResources().getString(R.string.exotelKey);
            String exotellToken = context.getResources().getString(R.string.exotellToken);
            OkHttpClient client = new OkHttpClient().newBuilder().build();
            MultipartBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                    .addFormDataPart("From", phoneNumber)
                    .addFormDataPart("To", ph)
                    .addFormDataPart("CallerId", callerId)
                    .build();


            //AUTHORIZATION HEADER STARTED

            String authKey = Credentials.basic(exotelKey, exotellToken);
            // The endpoint is the base URL plus the account sid plus "/Calls/connect.json", so the
            // base resource must end with a separator.
            String url = exotellBaseUrl + exotellSid + "/Calls/connect.json";

            Request request = new Request.Builder()
                    .url(url)
                    .method("POST", body)
                    .addHeader("Authorization", authKey)
                    .addHeader("Content-Type", "application/json")
                    .build();
            client.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(@NonNull Call call, @NonNull IOException e) {

                    Log.w("Response", "Failure response: ");

                    ((AppCompatActivity) activity).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(context, "Oops! cannot make call now, Please Try Again later.", Toast.LENGTH_SHORT).show();
                        }
                    });
                }

                @Override
                public void onResponse(@NonNull Call call, @NonNull final Response response) throws IOException {

                    Log.w("Response", "Sucess in response: ");
                    Log.w("Response", "response body: " + response.body().string());

                    // A 200 response leaves the progress dialog to the timed dismissal below. Any
                    // other code dismisses it at once and shows an error toast.
                    if (response.code() != 200) {
                        ((AppCompatActivity) activity).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (StaticValues.progressDialog.isShowing()) {
                                    StaticValues.progressDialog.dismiss();
                                }
                                Toast.makeText(context, "Oops! cannot make call now, Please Try Again later.", Toast.LENGTH_SHORT).show();
                            }
                        });

                    }

                }

            });

        } catch (Exception e) {
            e.printStackTrace();

        }


        // The progress dialog is dismissed on the main thread 10 seconds after the request is
        // queued, whatever the response, so it doesn't stay up on success.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Log.w("run: ", "After delay");
                if (StaticValues.progressDialog.isShowing()) {
                    StaticValues.progressDialog.dismiss();
                }
            }
        }, 10000);

    }

    private void mapsAct(String address) {
        // The geo:0,0?q= form searches for the encoded address text instead of fixed coordinates.
        Uri uri = Uri.parse("geo:0,0?q=" + Uri.encode(address));
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Restricts the intent to the maps app package. resolveActivity returns null when that app
        // is missing, and the click then does nothing.
        intent.setPackage("com.google.android.apps.maps");
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        }

    }


   /**
    * Shows the primary/secondary number chooser for team. Each button first records the chosen
    * number through the insert endpoint, then asks the backend to initiate the call to it.
    */
   private void layouts(final boolean status, final TeamBean team) {


        LayoutInflater inflater = LayoutInflater.from(getContext());
        Log.e("context",""+context+getContext());
        View reminderDialog = inflater.inflate(R.layout.call_layout, null);
        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(teamMainScreen);
        alertBuilder.setView(reminderDialog);
        // show() both creates and displays the dialog, and the result is kept in the shared
        // dialogue field so the button handlers can close it.
        dialogue = alertBuilder.show();
        dialogue.setCanceledOnTouchOutside(false);
        // Back press may close the dialog, but touches outside it do not.
        dialogue.setCancelable(true);

    TextView numberHead =(TextView)reminderDialog.findViewById(R.id.select_phone_no);
    final Button primary =(Button)reminderDialog.findViewById(R.id.primary);
    Button secondary = (Button)reminderDialog.findViewById(R.id.secondary);
    try{
        Util.setButtonTypeFaceR(new Button[]{primary, secondary},context);

    }catch(Exception e){
        e.printStackTrace();
    }

    LinearLayout numberLayout = (LinearLayout) reminderDialog.findViewById(R.id.phone_no);
    ImageView exit=   (ImageView) reminderDialog.findViewById(R.id.close_icon);



            // status true reveals the number heading, both buttons and their container. A false
            // value would leave them as the layout declares them.
            if(status==true){
                numberHead.setVisibility(View.VISIBLE);
                primary.setVisibility(View.VISIBLE);
                secondary.setVisibility(View.VISIBLE);
                numberLayout.setVisibility(View.VISIBLE);
                primary.setText("Primary Number");
                secondary.setText("Secondary Number");
            }

            exit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialogue.dismiss();
                }
            });
            // Primary path: inserts the primary number, dismisses the dialog, then sends the
            // call-initiate request with the primary number.
            primary.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    Log.e("PHNO ","PHNO " + StaticValues.phoneNumber + " , "+team.getPhone_no());
                    JSONObject insertObject = new JSONObject();
                    try{
                        insertObject.put("customerNumber",team.getPhone_no());
                        insertObject.put("techNumber",StaticValues.phoneNumber);
                        insertObject.put("orderId",team.getId());
                        Util.sendRequest(activity, StaticValues.phoneNumberInsertApi, insertObject.toString(), mainPageConnect);

                    }catch(JSONException e){
                        e.printStackTrace();
                    }
                    dialogue.dismiss();
                    try {
                        JSONObject callObject = new JSONObject();
                        callObject.put("techid", StaticValues.technicianId);
                        callObject.put("orderid", team.getId());
                        callObject.put("name", team.getName());
                        callObject.put("schdate", team.getSch_date());
                        callObject.put("phone", team.getPhone_no());
                        Util.sendRequest(activity, StaticValues.callInitiateApi, callObject.toString(), mainPageConnect);
                    }
                    catch(Exception e){
                        Log.e("CatchError",e.getMessage());
                    }
                }
            });
            // Secondary path: the same two requests with the secondary number, but the dialog is
            // dismissed only after both are sent.
            secondary.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    Log.e("PHNO123333 ","PHNO12 " + StaticValues.phoneNumber + " , "+team.getSecondary_ph_no());
                    JSONObject insertObject = new JSONObject();
                    try{
                        insertObject.put("customerNumber",team.getSecondary_ph_no());
                        insertObject.put("techNumber",StaticValues.phoneNumber);
                        insertObject.put("orderId",team.getId());
                        Util.sendRequest(activity, StaticValues.phoneNumberInsertApi, insertObject.toString(), mainPageConnect);

                    }catch(JSONException e){
                        e.printStackTrace();
                    }
                    try {
                        JSONObject callObject = new JSONObject();
                        callObject.put("techid", StaticValues.technicianId);
                        callObject.put("orderid", team.getId());
                        callObject.put("name", team.getName());
                        callObject.put("schdate", team.getSch_date());
                        callObject.put("phone", team.getSecondary_ph_no());
                        Util.sendRequest(activity, StaticValues.callInitiateApi, callObject.toString(), mainPageConnect);
                    }
                    catch(Exception e){
                        Log.e("CatchError",e.getMessage());
                    }
                    dialogue.dismiss();
                }
            });
        // The dialog is already showing from alertBuilder.show(), so this call has no further
        // effect on display.
        dialogue.show();
    }


    /**
     * Sets the tube label: "N/A" when the bean's test tube name is null, "Test tubes not
     * available" when it is empty, and the name itself otherwise.
     */
    private void fetchTubeName(final int pos, ViewHolder holder) {


        Log.w("ON FETCH TUBE NAME ", "POSITION " + pos);
        ArrayList<TubeBean> TestallreadyFetchTubeBeans = new ArrayList<>();
        StringBuilder testBuilder = new StringBuilder();
        String testTubeTypeName =null;
        if(teamBeans.get(pos).getTest_tubename()==null){
            Log.w("if test tube ", "null ");
            testTubeTypeName="N/A";
        }else{
            if(teamBeans.get(pos).getTest_tubename().equalsIgnoreCase("")){
                testTubeTypeName="Test tubes not available";
            }
            else{
                testTubeTypeName=teamBeans.get(pos).getTest_tubename();
            }

        }

        holder.testTube.setText(testTubeTypeName);
        // testBuilder receives no appends, so the bean's totalTest is set to an empty string on
        // every bind.
        teamBeans.get(pos).setTotalTest(testBuilder.toString());
    }

    /**
     * Starts turn-by-turn navigation to the address text s in the maps app package. Unlike
     * mapsAct, there is no resolveActivity check before startActivity.
     */
    public void loadNavigationView(Context c, String s) {

        Uri gmmIntentUri = Uri.parse("google.navigation:q=" + Uri.encode(s));
        Log.w("URI NAVigation ", "NAVIGATE " + gmmIntentUri.toString());

        // Create an intent from gmmIntentUri. Set the action to ACTION_VIEW
        Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
        // Make the Intent explicit by setting the Google Maps package
        mapIntent.setPackage("com.google.android.apps.maps");
        mapIntent.putExtra("aa", true);
        c.startActivity(mapIntent);


    }

    /**
     * Interchanging single quotes to double quotes
     */

    public void interchangeSingleToDoubleQuotes(String s1, int position) {
        // replaceAll takes a regex, but a lone single quote has no special meaning in one, so
        // every ' becomes ". For example, {'ac':'7'} becomes {"ac":"7"}, which JSONArray can
        // parse.
        s1 = s1.replaceAll("'", "\"");
        seperateDataFromNewSch_slot(s1, position);
    }

    /**
     * seperate data from new sch_slot
     */
    public void seperateDataFromNewSch_slot(String s1, int position) {

        Log.i("New SCH_SLOT ", "SCH_SLOT " +s1);
        ArrayList<String> acList = new ArrayList<String>();
        ArrayList<String> snList = new ArrayList<String>();
        StringBuilder acTotal = new StringBuilder();
        StringBuilder snTotal = new StringBuilder();
        StringBuilder dateTotal = new StringBuilder();
        String ac=null,date=null,sn=null,dateTime=null;
        boolean ivDripFound = false;
        try {

            // A parse failure here, or a missing ac, date or sn key later, jumps to the catch.
            // sch_date is then left unchanged, and the values collected so far are dropped.
            JSONArray activityArray = new JSONArray(s1);
            int size = activityArray.length();
            int i;

            for (i = 0; i < activityArray.length(); i++) {

                JSONObject jsonBodyDetail = activityArray.getJSONObject(i);
                ac = jsonBodyDetail.getString("ac");
                date = jsonBodyDetail.getString("date");
                sn = jsonBodyDetail.getString("sn");
                dateTime = date + " " + sn;
                String snNew = jsonBodyDetail.getString("sn");

                // Duplicate checks use indexOf, which tests for a substring rather than an exact
                // list entry. For example, entries (7, D, S1), (3, D, S2) and (7, D, S1) give
                // dateTotal "D S1" and snTotal "S1".
                if (ac.equalsIgnoreCase("7")) {
                    ivDripFound = true;
                    if (acTotal.length() > 0) {
                        int test = acTotal.indexOf(ac);
                        if (test == -1) {
                            acTotal.append(",").append(ac);
                        }
                    } else {
                        acTotal.append(ac);
                    }
                    if (dateTotal.length() > 0) {
                        int test = dateTotal.indexOf(dateTime);
                        if (test == -1) {
                            dateTotal.append(",").append(dateTime);
                        }
                    } else {
                        dateTotal.append(dateTime);
                    }
                    if (snTotal.length() > 0) {
                        int test = snTotal.indexOf(snNew);
                        if (test == -1) {
                            snTotal.append(",").append(snNew);
                        }
                    } else {
                        snTotal.append(snNew);
                    }
                } else if (i == (size - 1) && ivDripFound == false) {
                    dateTotal.append("N/A");
                }

            }

            Log.w("FINALCGECK AVA dATE ", "check " + acTotal.toString() + "\n" + dateTotal.toString() + "\n" + snTotal.toString());
            Log.w("Length ", "Date & time " + dateTotal.length() + "\n" + snTotal.length());
            // Writes the result back into the bean, and getCustomView then displays it. Because
            // this runs on every bind, a later bind parses sch_slot again rather than reading this
            // value.
            teamBeans.get(position).setSch_date(dateTotal.toString());

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Shows a non-cancelable message dialog with body as its text. Reason 1 hides the title and
     * the second button, so the accept button becomes the only way to close it.
     */
    public void pendingTask(String body, String button1, String button2, boolean button2status,int reason) {

        LayoutInflater inflater = LayoutInflater.from(getContext());
        View v = inflater.inflate(R.layout.pending_task, null);
        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(activity);
        alertBuilder.setView(v);
        // Overwrites the shared dialogue field, so it now refers to this prompt instead of any
        // number chooser shown earlier.
        dialogue = alertBuilder.show();

        TextView title = (TextView) v.findViewById(R.id.title);
        TextView pendingTaskTv = (TextView) v.findViewById(R.id.pending_task);
        Button buttonAccept = (Button) v.findViewById(R.id.accept);
        Button buttonCancel = (Button) v.findViewById(R.id.cancel);
        dialogue.setCanceledOnTouchOutside(false);
        // Neither back press nor an outside touch closes this dialog.
        dialogue.setCancelable(false);


            pendingTaskTv.setText(body);
            buttonAccept.setText(button1);
            // Both buttons get the button1 text.
            buttonCancel.setText(button1);
            if(reason==1){
                buttonCancel.setVisibility(View.GONE);
                buttonAccept.setVisibility(View.VISIBLE);
                title.setVisibility(View.GONE);

            }

        // Accept closes the dialog through the shared field. dismiss already closes it, so the
        // following cancel has nothing left to do.
        buttonAccept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                    dialogue.dismiss();
                    dialogue.cancel();
                }
        });

    }
}
