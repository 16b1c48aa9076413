/*
 * Bindable rating summary for one course: total count, average score, per-star percentages and
 * whether a review is still needed. Each setter stores the value and then calls notifyChange with
 * the BR id generated for the matching @Bindable getter, so bound views redraw. All fields are
 * boxed and read as null until set.
 */
package com.elbetix.sxtn.viewmodel;

import android.databinding.Bindable;

import com.elbetix.sxtn.BR;

/**
 * @desc 课程评论数对象ViewModel
 */
public class CourseEvaluationCountVM extends BaseVM {

    //课程ID
    private Long courseId;
    //总评论数
    private Integer count;
    //平均评分
    private Float averageScore;
    //是否需要评论(true false)
    private Boolean isNeedEva;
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
     * Leaves every field null; values set later through the setters also notify observers.
     */
    public CourseEvaluationCountVM() {
    }

    @Bindable
    public Long getCourseId() {
        return courseId;
    }

    public void setCourseId(Long courseId) {
        this.courseId = courseId;
        notifyChange(BR.courseId);
    }

    @Bindable
    public Integer getCount() {
        return count;
    }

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

    /**
     * The five ratio fields are stored as given; nothing here checks that they add up to 100.
     */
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

    @Bindable
    public Integer getScoreFiveRatio() {
        return scoreFiveRatio;
    }

    public void setScoreFiveRatio(Integer scoreFiveRatio) {
        this.scoreFiveRatio = scoreFiveRatio;
        notifyChange(BR.scoreFiveRatio);
    }

    /**
     * The getter is named getIsNeedEva, so data binding exposes the property as isNeedEva,
     * matching the BR.isNeedEva id used in the setter.
     */
    @Bindable
    public Boolean getIsNeedEva() {
        return isNeedEva;
    }

    /**
     * The parameter is needEva, but the stored field and the notified id are both isNeedEva.
     */
    public void setIsNeedEva(Boolean needEva) {
        isNeedEva = needEva;
        notifyChange(BR.isNeedEva);
    }
}
