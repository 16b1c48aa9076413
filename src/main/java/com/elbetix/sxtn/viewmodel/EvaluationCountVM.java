/*
 * Bindable rating summary without a course id or review flag: total count, average score and the
 * percentage share of each star level. Each setter assigns and then calls notifyChange with the
 * matching BR id, so data-bound views refresh. Every field is boxed and reads null until set.
 */
package com.elbetix.sxtn.viewmodel;

import android.databinding.Bindable;

import com.elbetix.sxtn.BR;

/**
 * @desc 评论数对象ViewModel
 */
public class EvaluationCountVM extends BaseVM {

    //总评论数
    private Integer count;
    //平均评分
    private Float averageScore;
    //1分比例（百分比）
    private Integer scoreOneRatio;
    //2分比例（百分比）
    private Integer scoreTwoRatio;
    //3分比例（百分比）
    private Integer scoreThreeRatio;
    //4分比例（百分比）
    private Integer scoreFourRatio;
    //5分比例（百分比）
    private Integer scoreFiveRatio;

    /**
     * Starts with all fields null.
     */
    public EvaluationCountVM() {
    }

    @Bindable
    public Integer getCount() {
        return count;
    }

    /**
     * Accepts null, since the field is boxed.
     */
    public void setCount(Integer count) {
        this.count = count;
        notifyChange(BR.count);
    }

    @Bindable
    public Float getAverageScore() {
        return averageScore;
    }

    public void setAverageScore(Float averageScore) {
        this.averageScore = averageScore;
        notifyChange(BR.averageScore);
    }

    @Bindable
    public Integer getScoreOneRatio() {
        return scoreOneRatio;
    }

    public void setScoreOneRatio(Integer scoreOneRatio) {
        this.scoreOneRatio = scoreOneRatio;
        notifyChange(BR.scoreOneRatio);
    }

    @Bindable
    public Integer getScoreTwoRatio() {
        return scoreTwoRatio;
    }

    public void setScoreTwoRatio(Integer scoreTwoRatio) {
        this.scoreTwoRatio = scoreTwoRatio;
        notifyChange(BR.scoreTwoRatio);
    }

    @Bindable
    public Integer getScoreThreeRatio() {
        return scoreThreeRatio;
    }

    public void setScoreThreeRatio(Integer scoreThreeRatio) {
        this.scoreThreeRatio = scoreThreeRatio;
        notifyChange(BR.scoreThreeRatio);
    }

    @Bindable
    public Integer getScoreFourRatio() {
        return scoreFourRatio;
    }

    public void setScoreFourRatio(Integer scoreFourRatio) {
        this.scoreFourRatio = scoreFourRatio;
        notifyChange(BR.scoreFourRatio);
    }

    /**
     * Ratios are whole-number percentages stored as given, with no range check.
     */
    @Bindable
    public Integer getScoreFiveRatio() {
        return scoreFiveRatio;
    }

    public void setScoreFiveRatio(Integer scoreFiveRatio) {
        this.scoreFiveRatio = scoreFiveRatio;
        notifyChange(BR.scoreFiveRatio);
    }
}
