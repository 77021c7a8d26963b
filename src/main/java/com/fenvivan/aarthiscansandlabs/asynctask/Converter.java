/*
 * Turns JSON text into the app's bean objects and back, using one shared Gson instance. Most bean
 * types get four static helpers: one bean to JSON, JSON to one bean, a list to JSON, and JSON to a
 * list. The list readers build a TypeToken so that Gson knows the element type. getJSON and
 * getObject are instance methods that act on whatever runtime class the object has. No state
 * besides the Gson object is kept, so the helpers can be called in any order.
 */
package com.fenvivan.aarthiscansandlabs.asynctask;

import com.fenvivan.aarthiscansandlabs.beans.BranchBean;
import com.fenvivan.aarthiscansandlabs.beans.BranchData;
import com.fenvivan.aarthiscansandlabs.beans.CallBean;
import com.fenvivan.aarthiscansandlabs.beans.CategoryList;
import com.fenvivan.aarthiscansandlabs.beans.CityBean;
import com.fenvivan.aarthiscansandlabs.beans.CountBean;
import com.fenvivan.aarthiscansandlabs.beans.ImageDetail;
import com.fenvivan.aarthiscansandlabs.beans.MemberBean;
import com.fenvivan.aarthiscansandlabs.beans.MessageBean;
import com.fenvivan.aarthiscansandlabs.beans.PackageTest;
import com.fenvivan.aarthiscansandlabs.beans.RatingsBean;
import com.fenvivan.aarthiscansandlabs.beans.ReqResponse;
import com.fenvivan.aarthiscansandlabs.beans.SchSlotBean;
import com.fenvivan.aarthiscansandlabs.beans.SlotBean;
import com.fenvivan.aarthiscansandlabs.beans.TeamBean;
import com.fenvivan.aarthiscansandlabs.beans.TestBean;
import com.fenvivan.aarthiscansandlabs.beans.TestListBean;
import com.fenvivan.aarthiscansandlabs.beans.TimeBean;
import com.fenvivan.aarthiscansandlabs.beans.TubeBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Class performs Converting json data as a string
 * and pass it as a object or list of object or vice versa.
 */
public class Converter {

    /**
     * Gson instances are thread-safe, so this single static object serves every helper.
     */
    private static final Gson gson = new Gson();

    /**
     * Method convert the object as Json string
     */
    public String getJSON() {
        // Gson serializes the runtime class of this, so a subclass writes its own fields. The
        // static gson field is skipped, and a plain Converter therefore gives "{}".
        return gson.toJson(this);
    }

    /**
     * Method convert the Json string as object of particular bean
     */
    public <T> T getObject(String jsonString)
    {
        // The target class is getClass(), not T. The cast is unchecked, so assigning the result to
        // an unrelated type fails with ClassCastException at the caller, not here.
        return (T) gson.fromJson(jsonString, getClass());
    }

    /**
     * ReqResponse has only single-object helpers; there is no list form for it.
     */
    public static String convertRequestResponseBeanToJson(ReqResponse reqResponse)
    {
        return gson.toJson(reqResponse);
    }

    /**
     * A null string gives null back, while malformed text throws Gson's JsonSyntaxException to the
     * caller.
     */
    public static ReqResponse convertJsonToRequestResponseBean(String jsonString){
        return gson.fromJson(jsonString, ReqResponse.class);
    }


    public static String convertTeamBeanToJson(TeamBean teamBean)
    {
        return gson.toJson(teamBean);
    }

    /**
     * Fields absent from the JSON keep their Java defaults, and JSON keys with no matching field
     * are ignored.
     */
    public static TeamBean convertJsonToTeamBean(String jsonString){
        return gson.fromJson(jsonString, TeamBean.class);
    }


    /**
     * An empty list gives "[]", and a null list gives "null".
     */
    public static String convertTeamBeansToJson(ArrayList<TeamBean> TeamBeans)
    {
        return gson.toJson(TeamBeans);
    }

    public static ArrayList<TeamBean> convertJsonToTeamBeans(String jsonString)
    {
        // The anonymous TypeToken subclass keeps the element type List<TeamBean>; with a raw List
        // Gson would fill the list with maps instead of beans. The ArrayList cast holds because
        // Gson builds an ArrayList for a List target.
        Type listType = new TypeToken<List<TeamBean>>(){}.getType();
        return (ArrayList<TeamBean>) gson.fromJson(jsonString, listType);
    }

    public static String convertTubeBeanToJson(TubeBean tubeBean)
    {
        return gson.toJson(tubeBean);
    }

    /**
     * Like the other single readers, this returns a new TubeBean on each call and shares nothing
     * with earlier results.
     */
    public static TubeBean convertJsonToTubeBean(String jsonString){
        return gson.fromJson(jsonString, TubeBean.class);
    }


    public static String convertTubeBeansToJson(ArrayList<TubeBean> tubeBeans)
    {
        return gson.toJson(tubeBeans);
    }

    /**
     * For example, "[{...},{...}]" yields an ArrayList of size 2 and "[]" an empty list, while a
     * JSON object rather than an array throws JsonSyntaxException.
     */
    public static ArrayList<TubeBean> convertJsonToTubeBeans(String jsonString)
    {
        Type listType = new TypeToken<List<TubeBean>>(){}.getType();
        return (ArrayList<TubeBean>) gson.fromJson(jsonString, listType);
    }


    public static String convertCountBeanToJson(CountBean countBean)
    {
        return gson.toJson(countBean);
    }

    /**
     * A count stored as a JSON string such as "5" is still read into a numeric field, because
     * Gson's number adapters accept quoted numbers.
     */
    public static CountBean convertJsonToCountBean(String jsonString){
        return gson.fromJson(jsonString, CountBean.class);
    }


    public static String convertCountBeansToJson(ArrayList<CountBean> countBeans)
    {
        return gson.toJson(countBeans);
    }

    /**
     * The element order in the returned list follows the order of the JSON array.
     */
    public static ArrayList<CountBean> convertJsonToCountBeans(String jsonString)
    {
        Type listType = new TypeToken<List<CountBean>>(){}.getType();
        return (ArrayList<CountBean>) gson.fromJson(jsonString, listType);
    }

    public static String convertMessageBeanToJson(MessageBean messageBean)
    {
        return gson.toJson(messageBean);
    }

    /**
     * A JSON null value for a field leaves that field null, or zero for a primitive.
     */
    public static MessageBean convertJsonToMessageBean(String jsonString){
        return gson.fromJson(jsonString, MessageBean.class);
    }


    public static String convertMessageBeansToJson(ArrayList<MessageBean> messageBeans)
    {
        return gson.toJson(messageBeans);
    }

    /**
     * Same TypeToken pattern as the team list reader, here for MessageBean.
     */
    public static ArrayList<MessageBean> convertJsonToMessageBeans(String jsonString)
    {
        Type listType = new TypeToken<List<MessageBean>>(){}.getType();
        return (ArrayList<MessageBean>) gson.fromJson(jsonString, listType);
    }


    public static String convertCallBeanToJson(CallBean CallBean)
    {
        return gson.toJson(CallBean);
    }

    /**
     * Returns null for null input, so callers must check before using the bean.
     */
    public static CallBean convertJsonToCallBean(String jsonString){
        return gson.fromJson(jsonString, CallBean.class);
    }


    public static String convertCallBeansToJson(ArrayList<CallBean> CallBeans)
    {
        return gson.toJson(CallBeans);
    }

    /**
     * Each array element becomes its own CallBean instance.
     */
    public static ArrayList<CallBean> convertJsonToCallBeans(String jsonString)
    {
        Type listType = new TypeToken<List<CallBean>>(){}.getType();
        return (ArrayList<CallBean>) gson.fromJson(jsonString, listType);
    }

    public static String convertTestBeanToJson(TestBean TestBean)
    {
        return gson.toJson(TestBean);
    }

    /**
     * Reads one TestBean; a list of them goes through convertJsonToTestBeans.
     */
    public static TestBean convertJsonToTestBean(String jsonString){
        return gson.fromJson(jsonString, TestBean.class);
    }


    public static String convertTestBeansToJson(ArrayList<TestBean> TestBeans)
    {
        return gson.toJson(TestBeans);
    }

    /**
     * The cast is unchecked at compile time and is safe only for the ArrayList Gson builds by
     * default for List.
     */
    public static ArrayList<TestBean> convertJsonToTestBeans(String jsonString)
    {
        Type listType = new TypeToken<List<TestBean>>(){}.getType();
        return (ArrayList<TestBean>) gson.fromJson(jsonString, listType);
    }

    /**
     * Despite its plural name this writes a single MemberBean; the list form is
     * convertmemberBeansToJson, with a lowercase m.
     */
    public static String convertMemberBeansToJson(MemberBean memberBean)
    {
        return gson.toJson(memberBean);
    }

    public static MemberBean convertJsonToMemberBean(String jsonString){
        return gson.fromJson(jsonString, MemberBean.class);
    }


    /**
     * A null element inside the list is written as null in the JSON array.
     */
    public static String convertmemberBeansToJson(ArrayList<MemberBean> memberBeans)
    {
        return gson.toJson(memberBeans);
    }

    /**
     * Pairs with convertmemberBeansToJson, so a list written there reads back to equal field
     * values here.
     */
    public static ArrayList<MemberBean> convertJsonTomemberBeans(String jsonString)
    {
        Type listType = new TypeToken<List<MemberBean>>(){}.getType();
        return (ArrayList<MemberBean>) gson.fromJson(jsonString, listType);
    }

    public static String convertBranchBeanToJson(BranchBean branchBean)
    {
        return gson.toJson(branchBean);
    }

    /**
     * Reads one BranchBean; BranchData has its own separate helpers further down.
     */
    public static BranchBean convertJsonToBranchBean(String jsonString){
        return gson.fromJson(jsonString, BranchBean.class);
    }

    public static String convertbranchBeansToJson(ArrayList<BranchBean> branchBeans)
    {
        return gson.toJson(branchBeans);
    }

    /**
     * For a null string this returns null rather than an empty list.
     */
    public static ArrayList<BranchBean> convertJsonTobranchBeans(String jsonString)
    {
        Type listType = new TypeToken<List<BranchBean>>(){}.getType();
        return (ArrayList<BranchBean>) gson.fromJson(jsonString, listType);
    }


    public static String convertTestListBeanToJson(TestListBean branchBean)
    {
        return gson.toJson(branchBean);
    }

    /**
     * Reads one TestListBean; the list forms use lowercase "test" in their names.
     */
    public static TestListBean convertJsonToTestListBean(String jsonString){
        return gson.fromJson(jsonString, TestListBean.class);
    }

    public static String converttestListBeansToJson(ArrayList<TestListBean> branchBeans)
    {
        return gson.toJson(branchBeans);
    }

    /**
     * Same list pattern, producing TestListBean elements.
     */
    public static ArrayList<TestListBean> convertJsonTotestListBeans(String jsonString)
    {
        Type listType = new TypeToken<List<TestListBean>>(){}.getType();
        return (ArrayList<TestListBean>) gson.fromJson(jsonString, listType);
    }


    public static String convertTimeBeanToJson(TimeBean branchBean)
    {
        return gson.toJson(branchBean);
    }

    /**
     * The method name has a doubled T; it parses into TimeBean like the other single readers.
     */
    public static TimeBean convertJsonToTTimeBean(String jsonString){
        return gson.fromJson(jsonString, TimeBean.class);
    }

    public static String converttimeBeansToJson(ArrayList<TimeBean> branchBeans)
    {
        return gson.toJson(branchBeans);
    }

    /**
     * Produces TimeBean elements in the order of the array.
     */
    public static ArrayList<TimeBean> convertJsonTotimeBeans(String jsonString)
    {
        Type listType = new TypeToken<List<TimeBean>>(){}.getType();
        return (ArrayList<TimeBean>) gson.fromJson(jsonString, listType);
    }


    public static String convertSlotBeanToJson(SlotBean branchBean)
    {
        return gson.toJson(branchBean);
    }

    /**
     * Reads one SlotBean; SchSlotBean has its own helpers below.
     */
    public static SlotBean convertJsonToSlotBean(String jsonString){
        return gson.fromJson(jsonString, SlotBean.class);
    }

    public static String convertslotBeansToJson(ArrayList<SlotBean> branchBeans)
    {
        return gson.toJson(branchBeans);
    }

    /**
     * Same list pattern, producing SlotBean elements.
     */
    public static ArrayList<SlotBean> convertJsonToslotBeans(String jsonString)
    {
        Type listType = new TypeToken<List<SlotBean>>(){}.getType();
        return (ArrayList<SlotBean>) gson.fromJson(jsonString, listType);
    }

    public static String convertPackageTestToJson(PackageTest packageTest)
    {
        return gson.toJson(packageTest);
    }

    /**
     * Reads one PackageTest.
     */
    public static PackageTest convertJsonToPackageTest(String jsonString){
        return gson.fromJson(jsonString, PackageTest.class);
    }

    public static String convertpackageTestsToJson(ArrayList<PackageTest> branchBeans)
    {
        return gson.toJson(branchBeans);
    }

    /**
     * Same list pattern for PackageTest elements.
     */
    public static ArrayList<PackageTest> convertJsonTopackageTests(String jsonString)
    {
        Type listType = new TypeToken<List<PackageTest>>(){}.getType();
        return (ArrayList<PackageTest>) gson.fromJson(jsonString, listType);
    }

    public static String convertImageDetailToJson(ImageDetail packageTest)
    {
        return gson.toJson(packageTest);
    }

    /**
     * Reads one ImageDetail.
     */
    public static ImageDetail convertJsonToImageDetail(String jsonString){
        return gson.fromJson(jsonString, ImageDetail.class);
    }

    public static String convertimageDetailsToJson(ArrayList<ImageDetail> branchBeans)
    {
        return gson.toJson(branchBeans);
    }

    /**
     * Same list pattern for ImageDetail elements.
     */
    public static ArrayList<ImageDetail> convertJsonToimageDetails(String jsonString)
    {
        Type listType = new TypeToken<List<ImageDetail>>(){}.getType();
        return (ArrayList<ImageDetail>) gson.fromJson(jsonString, listType);
    }


    public static String convertCategoryListToJson(CategoryList ct)
    {
        return gson.toJson(ct);
    }

    /**
     * Reads one CategoryList object, not a list; the list form is convertJsonTocategoryLists.
     */
    public static CategoryList convertJsonToCategoryList(String jsonString){
        return gson.fromJson(jsonString, CategoryList.class);
    }

    public static String convertcategoryListsToJson(ArrayList<CategoryList> branchBeans)
    {
        return gson.toJson(branchBeans);
    }

    /**
     * Produces an ArrayList whose elements are CategoryList objects.
     */
    public static ArrayList<CategoryList> convertJsonTocategoryLists(String jsonString)
    {
        Type listType = new TypeToken<List<CategoryList>>(){}.getType();
        return (ArrayList<CategoryList>) gson.fromJson(jsonString, listType);
    }


    public static String convertCityBeanToJson(CityBean cityBean)
    {
        return gson.toJson(cityBean);
    }

    /**
     * Reads one CityBean.
     */
    public static CityBean convertJsonToCityBean(String jsonString){
        return gson.fromJson(jsonString, CityBean.class);
    }

    public static String convertCityBeansToJson(ArrayList<CityBean> branchBeans)
    {
        return gson.toJson(branchBeans);
    }

    /**
     * Same list pattern for CityBean elements.
     */
    public static ArrayList<CityBean> convertJsonToCityBeans(String jsonString)
    {
        Type listType = new TypeToken<List<CityBean>>(){}.getType();
        return (ArrayList<CityBean>) gson.fromJson(jsonString, listType);
    }


    public static String convertBranchDataToJson(BranchData branchBean)
    {
        return gson.toJson(branchBean);
    }

    /**
     * Reads one BranchData.
     */
    public static BranchData convertJsonToBranchData(String jsonString){
        return gson.fromJson(jsonString, BranchData.class);
    }

    public static String convertBranchDatasToJson(ArrayList<BranchData> branchBeans)
    {
        return gson.toJson(branchBeans);
    }

    /**
     * Same list pattern for BranchData elements.
     */
    public static ArrayList<BranchData> convertJsonToBranchDatas(String jsonString)
    {
        Type listType = new TypeToken<List<BranchData>>(){}.getType();
        return (ArrayList<BranchData>) gson.fromJson(jsonString, listType);
    }


    public static String convertSchSlotBeanToJson(SchSlotBean schSlotBean)
    {
        return gson.toJson(schSlotBean);
    }

    /**
     * Reads one SchSlotBean.
     */
    public static SchSlotBean convertJsonToSchSlotBean(String jsonString){
        return gson.fromJson(jsonString, SchSlotBean.class);
    }

    public static String convertSchSlotBeansToJson(ArrayList<SchSlotBean> SchSlotBeans)
    {
        return gson.toJson(SchSlotBeans);
    }

    /**
     * Same list pattern for SchSlotBean elements.
     */
    public static ArrayList<SchSlotBean> convertJsonToSchSlotBeans(String jsonString)
    {
        Type listType = new TypeToken<List<SchSlotBean>>(){}.getType();
        return (ArrayList<SchSlotBean>) gson.fromJson(jsonString, listType);
    }

    /**
     * RatingsBean has only list helpers. No explicit cast is written here because the generic
     * return type is inferred from the method signature, and the element type still comes from the
     * TypeToken.
     */
    public static ArrayList<RatingsBean> convertJsonToRatingsBean(String ratingsJson){
        Type listType = new TypeToken<List<RatingsBean>>(){}.getType();
        return gson.fromJson(ratingsJson,listType);
    }
    /**
     * Writes the list as a JSON array, the form that convertJsonToRatingsBean reads back.
     */
    public static String convertRatingsBeanToJson(ArrayList<RatingsBean> ratingsBean)
    {
        return gson.toJson(ratingsBean);
    }

}
