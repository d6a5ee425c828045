package com.priderel.karnatakarto.Road_Sign;

/**
 * One row from QuizDbHelper.getQuestions, held in SignRepository.signs. Fields keep Java defaults
 * (null, 0, false) until set.
 */
public class SignInfo {
    private int position;
    private String nameKn;
    private String nameEn;
    private String meaningKn;
    private String meaningEn;
    private String colour;
    private String shape;
    /**
     * Holds a name rather than a resource id.
     */
    private String imageName;
    private boolean favorite;
    private int rank;
    private String category;
    private String description;
    private String note;

    /**
     * getSign looks entries up by list index, so this value need not match the entry's place in
     * the list.
     */
    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    public String getNameKn() {
        return nameKn;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public void setNameEn(String nameEn) {
        this.nameEn = nameEn;
    }

    public String getDescription() {
        return description;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getNameEn() {
        return nameEn;
    }

    public void setCategory(String category) {
        this.category =category;
    }

    public String getNote() {
        return note;
    }

    public void setImageName(String imageName) {
        this.imageName = imageName;
    }

    public String getCategory() {
        return category;
    }

    public void setShape(String shape) {
        this.shape = shape;
    }

    public String getImageName() {
        return imageName;
    }

    public void setColour(String colour) {
        this.colour = colour;
    }

    public String getShape() {
        return shape;
    }

    public void setNameKn(String nameKn) {
        this.nameKn = nameKn;
    }

    public String getColour() {
        return colour;
    }

    public void setMeaningKn(String meaningKn) {
        this.meaningKn = meaningKn;
    }

    public String getMeaningKn() {
        return meaningKn;
    }

    public void setMeaningEn(String meaningEn) {
        this.meaningEn = meaningEn;
    }

    public String getMeaningEn() {
        return meaningEn;
    }

    public int getRank() {
        return rank;
    }
}
