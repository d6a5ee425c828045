/*
 * Holds one quiz question as private fields behind accessors: the question and three options in
 * two text sets, one set with a Kn suffix, plus the answer, an image name, a position, a rank and
 * a favorite flag. SignRepository receives a list of these from QuizDbHelper.getQuestions and
 * returns them by index through getSign.
 */
package com.priderel.karnatakarto.Road_Sign;

public class SignInfo {
    /**
     * Stored as given; nothing here ties it to the index getSign uses.
     */
    private int position;
    private String question;
    private String option2Kn;
    /**
     * Kept as a plain string; nothing here checks that it matches one of the options.
     */
    private String answer;
    /**
     * Holds a drawable name rather than a resource id.
     */
    private String image;
    private String option3;
    private String option2;
    private String option1;
    /**
     * false until setFavorite is called, as a Java boolean field starts out.
     */
    private boolean favorite;
    /**
     * Set and returned as given; this class applies no ordering.
     */
    private int rank;
    private String questionKn;
    private String option1Kn;
    private String option3Kn;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setOption1Kn(String option1Kn) {
        this.option1Kn = option1Kn;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    public String getQuestion() {
        return question;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public void setOption2Kn(String option2Kn) {
        this.option2Kn = option2Kn;
    }

    public String getOption1Kn() {
        return option1Kn;
    }

    public void setOption3Kn(String option3Kn) {
        this.option3Kn = option3Kn;
    }

    public String getOption2Kn() {
        return option2Kn;
    }

    public void setQuestionKn(String questionKn) {
        this.questionKn =questionKn;
    }

    public String getOption3Kn() {
        return option3Kn;
    }

    public void setOption1(String option1) {
        this.option1 = option1;
    }

    public String getQuestionKn() {
        return questionKn;
    }

    public void setOption2(String option2) {
        this.option2 = option2;
    }

    public String getOption1() {
        return option1;
    }

    public void setOption3(String option3) {
        this.option3 = option3;
    }

    public String getOption2() {
        return option2;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getOption3() {
        return option3;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public String getAnswer() {
        return answer;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getImage() {
        return image;
    }

    public int getRank() {
        return rank;
    }
}
