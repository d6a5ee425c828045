/*
 * Holds one cautionary sign as four public fields with matching accessors: a title, a number, a
 * description and an imageName that CautionarySignsFragment looks up as a drawable name. The
 * fields can also be read or written directly.
 */
package com.priderel.karnatakarto.Road_Sign;

public class CautionarySign {
    public String title;
    public int number;
    public String imageName;
    public String description;

    public String getTitle() {
        return title;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImageName() {
        return imageName;
    }

    public void setImageName(String imageName) {
        this.imageName = imageName;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getNumber() {
        return number;
    }
}
