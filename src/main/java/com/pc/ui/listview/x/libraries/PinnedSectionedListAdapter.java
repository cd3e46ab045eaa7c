/*
 * Flattens sectioned data into one list. Each section becomes a header row followed by its item
 * rows, and up to three extra title rows can sit between sections. The final overrides turn a flat
 * position into a section index and an index within that section, then hand off to the subclass's
 * per-section methods. Counts and position lookups are cached. The notify methods clear those
 * caches, so any change to data or title settings must be followed by a notify call.
 */
package com.pc.ui.listview.x.libraries;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

public abstract class PinnedSectionedListAdapter extends BaseAdapter implements IPinnedSectionedAdapter {

    /**
     * Flat positions of the title rows; a value below 0 means that row is absent. getCount,
     * isTitleHeader and getSectionForPosition read these.
     */
    private int mUnconfirmTitlePos = -1;//未区分确认时，代办事项展示的标题位置(从0开始，默认为-1，不展示)
    private int mConfirmTitlePos = -1;//已确认时，代办事项展示的标题位置(从0开始，默认为-1，不展示)
    private int mRejectedTitlePos = -1;//已驳回时，代办事项展示的标题位置(从0开始，默认为-1，不展示)

    /**
     * Section indices before which a title row takes a slot during position walks. For rows to
     * line up, each title position must equal the slot this places it in.
     */
    private int mUnconfirmTitleBeforeSection = -1;//未确认的标题前插入在多少个区块标题前（从0开始，默认为-1，不展示）
    private int mConfirmTitleBeforeSection = -1;//已确认的标题前插入在多少个区块标题前（从0开始，默认为-1，不展示）
    private int mRejectedTitleBeforeSection = -1;//已驳回的标题前插入在多少个区块标题前（从0开始，默认为-1，不展示）

    public PinnedSectionedListAdapter() {
        super();
    }

    /**
     * Caches are not reset here, so call notifyDataSetChanged afterwards or getCount keeps its old
     * value.
     */
    public void setTitlePos(int unconfirmPos, int confirmPos,int rejectPos) {
        this.mUnconfirmTitlePos = unconfirmPos;
        this.mConfirmTitlePos = confirmPos;
        this.mRejectedTitlePos = rejectPos;
    }

    public void setTitleBeforeSection(int unconfirmBeforeSection, int confirmBeforeSection,int rejectBeforeSection) {
        this.mUnconfirmTitleBeforeSection = unconfirmBeforeSection;
        this.mConfirmTitleBeforeSection = confirmBeforeSection;
        this.mRejectedTitleBeforeSection = rejectBeforeSection;
    }

    /**
     * The leading check means that with all three positions at -1, no position matches, not even
     * -1.
     */
    public boolean isTitleHeader(int position) {
        return (mUnconfirmTitlePos >= 0 || mConfirmTitlePos >= 0 || mRejectedTitlePos >= 0)
                && (position == mUnconfirmTitlePos || position == mConfirmTitlePos || position == mRejectedTitlePos);
    }

    public int getmUnconfirmTitlePos() {
        return mUnconfirmTitlePos;
    }

    public int getmConfirmTitlePos() {
        return mConfirmTitlePos;
    }

    public int getmRejectedTitlePos() {
        return mRejectedTitlePos;
    }

    /**
     * mCount of -1 means not yet computed. The two caches map a flat position to its section and
     * to its index within that section.
     */
    private int mCount = -1;
    private SparseArray<Integer> mSectionCache = new SparseArray<>();
    private SparseArray<Integer> mSectionPositionCache = new SparseArray<>();

    @Override
    public void notifyDataSetChanged() {
        // Clearing before the superclass notifies the list keeps redraws from reading positions
        // computed for the old data.
        mCount = -1;
        mSectionCache.clear();
        mSectionPositionCache.clear();
        super.notifyDataSetChanged();
    }

    @Override
    public void notifyDataSetInvalidated() {
        mCount = -1;
        mSectionCache.clear();
        mSectionPositionCache.clear();
        super.notifyDataSetInvalidated();
    }

    @Override
    public final int getCount() {
        if (mCount >= 0) {
            return mCount;
        }

        int sectionCount = getSectionCount();

        // The 0 is not cached, and title rows alone never produce a count.
        if (sectionCount <= 0) {
            return 0;
        }

        int count = 0;
        for (int i = 0; i < sectionCount; i++) {
            count += getCountForSection(i);
        }

        // plus sections' count
        count += sectionCount;


        // Each present title adds one slot. Example: sections of 2 and 3 items with one title give
        // 5 + 2 + 1 = 8 rows.
        if (mUnconfirmTitlePos >= 0) {
            count++;
        }

        if (mConfirmTitlePos >= 0) {
            count++;
        }

        if (mRejectedTitlePos >= 0) {
            count++;
        }

        mCount = count;
        return mCount;
    }

    public final int count() {
        return getCount();
    }

    @Override
    public final Object getItem(int position) {
        // Header rows reach the subclass as getItem(section, -1), because their index within the
        // section is -1.
        return getItem(getSectionForPosition(position), getPositionInSectionForPosition(position));
    }

    @Override
    public final long getItemId(int position) {
        return getItemId(getSectionForPosition(position), getPositionInSectionForPosition(position));
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // Title rows are tested first because getSectionForPosition returns -1 for them. Section
        // headers come next, then plain items.
        return isTitleHeader(position) ?
                getTitleHeaderView(position, convertView, parent)
                : isSectionHeader(position) ?
                getSectionHeaderView(getSectionForPosition(position), convertView, parent)
                :
                getItemView(getSectionForPosition(position), getPositionInSectionForPosition(position), convertView, parent);
    }

    @Override
    public final int getItemViewType(int position) {
        return isTitleHeader(position) ?
                getTitleHeaderViewType(position)
                : isSectionHeader(position) ?
                getSectionHeaderViewType(getSectionForPosition(position))
                : getItemViewType(getSectionForPosition(position),
                getPositionInSectionForPosition(position));
    }

    @Override
    public final int getViewTypeCount() {
        // The total covers item, section-header and title view types together.
        return getItemViewTypeCount() + getSectionHeaderViewTypeCount() + getTitleHeaderViewTypeCount();
    }

    @Override
    public final int getSectionForPosition(int position) {
        // Title positions return -1 before the cache or the walk is consulted.
        if ((mUnconfirmTitlePos >= 0 || mConfirmTitlePos >= 0 || mRejectedTitlePos >= 0) &&
            (position == mUnconfirmTitlePos || position == mConfirmTitlePos || position == mRejectedTitlePos)) {
            return -1;//table head
        }
        Integer cachedSection = mSectionCache.get(position);
        if (cachedSection != null) {
            return cachedSection;
        }

        // Each section spans its header plus its items, starting at offset. Example: counts 2 and
        // 3 with mConfirmTitleBeforeSection = 1 give section 0 at 0–2, the title at 3 and section
        // 1 at 4–7, so position 6 maps to section 1.
        int offset = 0;
        int sectionStart;
        int sectionEnd;
        for (int i = 0; i < getSectionCount(); i++) {
            if(i == mUnconfirmTitleBeforeSection || i == mConfirmTitleBeforeSection || i == mRejectedTitleBeforeSection){
                offset++;//加上标题栏
            }

            sectionStart = offset;
            int countForSection = getCountForSection(i);
            sectionEnd = sectionStart + countForSection + /* section header */ 1;
            if (position >= sectionStart && position < sectionEnd) {
                mSectionCache.put(position, i);
                return i;
            }

            offset = sectionEnd;
        }


        // Positions beyond the last section fall back to section 0, and that result is not cached.
        return 0;
    }

    @Override
    public int getPositionInSectionForPosition(int position) {
        Integer cached = mSectionPositionCache.get(position);
        if (cached != null) {
            return cached;
        }

        int offset = 0;
        int sectionStart;
        int sectionEnd;
        for (int i = 0; i < getSectionCount(); i++) {
            if(i == mUnconfirmTitleBeforeSection || i == mConfirmTitleBeforeSection || i == mRejectedTitleBeforeSection){
                offset++;//加上标题栏
            }

            sectionStart = offset;
            int countForSection = getCountForSection(i);
            sectionEnd = sectionStart + countForSection + /* section header */ 1;
            if (position >= sectionStart && position < sectionEnd) {
                int result = position - sectionStart - /* section header */ 1;
                mSectionPositionCache.put(position, result);
                return result;
            }

            offset = sectionEnd;
        }

        // Title rows never fall inside a section's span, so they reach this 0, as do positions
        // past the end.
        return 0;
    }

    //是否是区块的标题
    @Override
    public final boolean isSectionHeader(int position) {
        // Not cached: it walks from section 0 on every call and stops once sectionStart passes
        // position.
        boolean result = false;
        int offset = 0;
        int sectionStart;
        int sectionEnd;
        for (int i = 0; i < getSectionCount(); i++) {
            // Skipping the title slot first keeps the title row itself from matching sectionStart.
            if(i == mUnconfirmTitleBeforeSection || i == mConfirmTitleBeforeSection || i == mRejectedTitleBeforeSection){
                offset++;//加上标题栏
            }
            sectionStart = offset;
            if (position == sectionStart) {
                result = true;
                break;
            } else if (position < sectionStart) {
                break;
            }

            int countForSection = getCountForSection(i);
            sectionEnd = sectionStart + countForSection + /* section header */ 1;
            offset = sectionEnd;
        }

        return result;
    }

}
