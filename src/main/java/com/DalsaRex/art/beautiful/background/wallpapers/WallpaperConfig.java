/*
 * A plain data holder with public fields and matching getters and setters, so the Firebase
 * Realtime Database mapper can fill it from a snapshot and write it back by property name.
 * biscuits first fills one from string resources and copies every value into SharedPreferences. It
 * then replaces those values with the stored copy, or uploads its own copy when nothing is stored.
 * Renaming a field or accessor changes which stored key it binds to.
 */
package com.DalsaRex.art.beautiful.background.wallpapers;

/**
 * Configuration stored in Firebase; the field names are the keys of the stored values.
 */
public class WallpaperConfig {

    /**
     * String fields stay null when the stored record lacks their key. biscuits writes them to
     * preferences unchanged.
     */
    public String kristen;
    public String acaryasuta;
    /**
     * The long fields default to 0 when a key is missing. biscuits compares inning against a roll
     * of 1 to 100 and copies the others into preferences under other names.
     */
    public long inning;
    public long premendra;
    public long vice;
    public long nirmanyu;
    public long under;
    public String playoffs;
    public String respondent;
    public String acetate;
    public String demons;

    public String getKristen() {
        return kristen;
    }

    public void setKristen(String kristen) {
        this.kristen = kristen;
    }

    public String getAcaryasuta() {
        return acaryasuta;
    }

    public void setAcaryasuta(String acaryasuta) {
        this.acaryasuta = acaryasuta;
    }

    public long getInning() {
        return inning;
    }

    public void setInning(long inning) {
        this.inning = inning;
    }

    public long getPremendra() {
        return premendra;
    }

    public void setPremendra(long premendra) {
        this.premendra = premendra;
    }

    public long getVice() {
        return vice;
    }

    public void setVice(long vice) {
        this.vice = vice;
    }

    public long getNirmanyu() {
        return nirmanyu;
    }

    public void setNirmanyu(long nirmanyu) {
        this.nirmanyu = nirmanyu;
    }

    public long getUnder() {
        return under;
    }

    public void setUnder(long under) {
        this.under = under;
    }

    public String getPlayoffs() {
        return playoffs;
    }

    public void setPlayoffs(String playoffs) {
        this.playoffs = playoffs;
    }

    public String getRespondent() {
        return respondent;
    }

    public void setRespondent(String respondent) {
        this.respondent = respondent;
    }

    public String getDemons() {
        return demons;
    }

    public void setDemons(String demons) {
        this.demons = demons;
    }

    public String getAcetate() {
        return acetate;
    }

    public void setAcetate(String acetate) {
        this.acetate = acetate;
    }
}
