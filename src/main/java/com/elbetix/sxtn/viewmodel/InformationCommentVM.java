package com.elbetix.sxtn.viewmodel;

/**
 * @desc 资讯评论ViewModel
 * Also the body of the comment request: the text, the target article id and type "3".
 */
public class InformationCommentVM extends BaseVM {
    //评论内容
    private String content;
    //评论对象ID
    private String targetId;
    //评论类型
    private String type;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTargetId() {
        return targetId;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public void setType(String type) {
        this.type = type;
    }
}
