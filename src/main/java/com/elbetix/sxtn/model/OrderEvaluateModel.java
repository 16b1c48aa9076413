/*
 * Write-only request body: there are setters and no getters, so the fields are read only when the
 * object is serialized. Each EvaluateListBean ties a score and a text to one goods itemId.
 */
package com.elbetix.sxtn.model;

import java.util.List;

/**
 * Body of an order evaluation: one score and text per goods item.
 */
public class OrderEvaluateModel {
    /**
     * A primitive long, so an id that was never set is 0, not null.
     */
    private long id;
    private List<EvaluateListBean> evaluateList;

    public void setId(long id) {
        this.id = id;
    }

    public void setEvaluateList(List<EvaluateListBean> evaluateList) {
        this.evaluateList = evaluateList;
    }

    public static class EvaluateListBean {
        private Long itemId;
        /**
         * A primitive int, so it is 0 unless setScore is called.
         */
        private int score;
        private String content;

        public void setItemId(Long itemId) {
            this.itemId = itemId;
        }

        public void setScore(int score) {
            this.score = score;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
