/*
 * Backs a template picker list with its own copy of the template items and one selected row index.
 * Callers fill the list through the constructor, setTemplateSimpleInfos, appendTo or
 * notifyDataSetChanged(Collection). sortTemplateSimpleInfos then orders the items and puts a "no
 * template" entry with a null id at the head. getView draws each row, wrapping public template
 * names in a format string and showing the selected row in blue with its check image visible. Only
 * the notifyDataSetChanged methods refresh the view, so the other mutators must be followed by a
 * notify call.
 */
package com.dallalix.truetouch.vconf.modle;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dallalix.truelink.R;
import com.dallalix.truetouch.app.TruetouchApplication;
import com.dallalix.truetouch.vconf.bean.TemplateSimpleInfo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * @description 模板列表适配器
 */
public class VConfTmpltAdapter extends BaseAdapter {

    private Context mContext;
    private List<TemplateSimpleInfo> templateSimpleInfos;
    /**
     * Compared with each row position in getView and never range-checked, so a value outside the
     * list simply highlights no row.
     */
    private int selectedPostion;
    /**
     * Both colours are resolved once here, so getView does not look them up again for every row.
     */
    private int blackColor;
    private int blueColor;

    /**
     * The adapter always owns a fresh ArrayList, so later changes to the caller's list do not
     * reach the adapter, and a null or empty argument gives an empty list rather than null.
     */
    public VConfTmpltAdapter(Context context, List<TemplateSimpleInfo> tmpltInfolist){
        this.mContext = context;
        templateSimpleInfos = new ArrayList<>();
        if(tmpltInfolist != null && !tmpltInfolist.isEmpty()){
            templateSimpleInfos.addAll(tmpltInfolist);
        }
        // Row 0 is selected by default, and after sorting that row is the "no template" entry.
        selectedPostion = 0;
        blackColor = context.getResources().getColor(R.color.black_35);
        blueColor = context.getResources().getColor(R.color.blue_17a2fb);
    }

    public int getSelectedPostion() {
        return selectedPostion;
    }

    public void setSelectedPostion(int selectedPostion) {
        this.selectedPostion = selectedPostion;
    }

    /**
     * Scans the list in order and returns the first row whose id equals tmpltId. A null id, an
     * empty list or no match all return 0, which is the same as the first row. For example, with
     * [none, A, B] and B's id the result is 2, and an unknown id gives 0. The null-id placeholder
     * never matches because tmpltId is non-null here.
     */
    public int getPosByTmpltId(String tmpltId){
        if(tmpltId == null || templateSimpleInfos == null || templateSimpleInfos.isEmpty()){
            return 0;
        }
        for(int i=0; i<templateSimpleInfos.size(); i++){
            if(tmpltId.equals(templateSimpleInfos.get(i).dwTemplateid)){
                return i;
            }
        }
        return 0;
    }

    /**
     * Replaces the contents in place, so the list object stays the same, and does not refresh the
     * view.
     */
    public void setTemplateSimpleInfos(List<TemplateSimpleInfo> templateSimpleInfos) {
        if(this.templateSimpleInfos == null){
            this.templateSimpleInfos = new ArrayList<>();
        }else{
            this.templateSimpleInfos.clear();
        }
        if(templateSimpleInfos != null && !templateSimpleInfos.isEmpty()) {
            this.templateSimpleInfos.addAll(templateSimpleInfos);
        }
    }

    public void clearTemplateSimpleInfos() {
        if(this.templateSimpleInfos != null){
            this.templateSimpleInfos.clear();
        }
    }

    /**
     * Collections.sort relies on the natural ordering of TemplateSimpleInfo. The placeholder is
     * inserted only when the head entry has a non-null id, so a list that already starts with a
     * null-id entry does not get a second one.
     */
    public void sortTemplateSimpleInfos(){
        if(!templateSimpleInfos.isEmpty()){
            Collections.sort(templateSimpleInfos);
        }
        //模板列表头添加一个不使用模板的条目
        if(templateSimpleInfos.isEmpty() || templateSimpleInfos.get(0).dwTemplateid != null) {
            TemplateSimpleInfo notUseTmplt = new TemplateSimpleInfo();
            // The label comes from the application context rather than mContext.
            notUseTmplt.achName = TruetouchApplication.getContext().getString(R.string.vconf_tmplt_hint);
            notUseTmplt.dwTemplateid = null;
            templateSimpleInfos.add(0, notUseTmplt);
        }
    }

    public void appendTo(TemplateSimpleInfo tmpltInfo){
        // Passing -1 always fails the range check in the two-argument form, so the item goes to
        // the end.
        appendTo(-1, tmpltInfo);
    }

    /**
     * Null items and items the list already contains (judged by equals) are ignored. An index in
     * [0, size) inserts there and shifts later rows; any other index appends. For example, with 3
     * items, index 1 inserts second and index 3 appends.
     */
    public void appendTo(int index, TemplateSimpleInfo tmpltInfo){
        if(tmpltInfo == null){
            return;
        }
        if(templateSimpleInfos == null){
            templateSimpleInfos = new ArrayList<>();
        }
        if(!templateSimpleInfos.contains(tmpltInfo)){
            if(index >=0 && index < templateSimpleInfos.size()){
                templateSimpleInfos.add(index, tmpltInfo);
            }else{
                templateSimpleInfos.add(tmpltInfo);
            }
        }
    }

    public void appendTo(List<TemplateSimpleInfo> tmpltInfoList){
        appendTo(-1, tmpltInfoList);
    }

    /**
     * Unlike the single-item form, this form adds every element without a duplicate check.
     */
    public void appendTo(int index, List<TemplateSimpleInfo> tmpltInfoList){
        if(tmpltInfoList == null || tmpltInfoList.isEmpty()){
            return;
        }
        if(templateSimpleInfos == null){
            templateSimpleInfos = new ArrayList<>();
        }
        if(index >=0 && index < templateSimpleInfos.size()){
            templateSimpleInfos.addAll(index, tmpltInfoList);
        }else{
            templateSimpleInfos.addAll(tmpltInfoList);
        }
    }

    @Override
    public int getCount() {
        return (templateSimpleInfos != null && !templateSimpleInfos.isEmpty()) ? templateSimpleInfos.size():0;
    }

    @Override
    public TemplateSimpleInfo getItem(int position) {
        // Positions outside the list return null, and getView leaves such rows untouched.
        if(templateSimpleInfos!=null && !templateSimpleInfos.isEmpty() && position>=0 && position<templateSimpleInfos.size()){
            return templateSimpleInfos.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it is not stable when rows are inserted or sorted.
        return (templateSimpleInfos != null && !templateSimpleInfos.isEmpty()) ? position:0;
    }

    @Override
    public void notifyDataSetChanged() {
       super.notifyDataSetChanged();
    }

    /**
     * Clears and refills the adapter's own list, then refreshes. This relies on the field being
     * non-null, which the constructor ensures.
     */
    public void notifyDataSetChanged(Collection<TemplateSimpleInfo> templateSimpleInfos) {
        this.templateSimpleInfos.clear();
        if(templateSimpleInfos != null && !templateSimpleInfos.isEmpty()){
            this.templateSimpleInfos.addAll(templateSimpleInfos);
        }
        super.notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // The row is inflated without a parent, and recycled rows are reused as they are.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.selecttmplt_list_item, null);
        }
        if(convertView != null){
            TemplateSimpleInfo info = getItem(position);
            if(info != null) {
                //“(公)”标识展现机制：
                //1、如果是个人模板，不需要展现“(公)”标识
                //2、如果是公共模板，名称后需要展现“(公)”标识
                //3、如果是不使用模板的条目，不需要展现“(公)”标识
                TextView title_textview = (TextView) convertView.findViewById(R.id.title_textview);
                //个人模板或不使用模板的条目
                if(info.bIsPersonalTemplate || info.dwTemplateid == null) {
                    // Personal templates and the null-id "no template" entry show the bare name.
                    title_textview.setText(info.achName);
                }
                //公共模板
                else{
                    // Public templates pass their name into the meeting_pub_tmplt format string,
                    // which adds the public marker.
                    title_textview.setText(mContext.getString(R.string.meeting_pub_tmplt, info.achName));
                }

                // Both branches set the colour and the image visibility because rows are recycled;
                // without the else, a reused row would keep an earlier highlight.
                if (position == selectedPostion) {
                    title_textview.setTextColor(blueColor);
                    convertView.findViewById(R.id.selected_imageview).setVisibility(View.VISIBLE);
                } else {
                    title_textview.setTextColor(blackColor);
                    convertView.findViewById(R.id.selected_imageview).setVisibility(View.INVISIBLE);
                }
            }
        }
        return convertView;
    }

}
