/*
 * Holds a response whose data is a list of entries. Each entry has a game name, a URL, images and
 * a few more string fields, all reached through plain getters and setters. Nothing here converts
 * or checks a value, so data and every field stay null until a setter or a mapping step fills
 * them. Any numeric or flag meaning in the strings is left to the caller to parse.
 */
package com.telvilor.jztq.bean;

import java.util.List;

public class IveBeenPlayListBean extends BaseBean {

    /**
     * An unset list is not replaced by an empty one, so a caller that iterates it should check for
     * null first.
     */
    private List<IveBeenPlayBean> data;

    public static class IveBeenPlayBean {

        private String id;
        private String gameName;
        private String gameUrl;
        private String gameIcon;
        private String gameImg;
        /**
         * Kept as text rather than as a number: Double.parseDouble("0.5") gives 0.5, a null value
         * makes it throw NullPointerException, and a non-numeric value makes it throw
         * NumberFormatException.
         */
        private String chaProbability;
        /**
         * A string, not a boolean: Boolean.parseBoolean returns true only for "true" in any letter
         * case, and false for null or any other text.
         */
        private String showBool;
        private String gameType;
        private String gameScreen;

        public String getId() {
            return id;
        }

        public String getGameName() {
            return gameName;
        }

        public String getGameUrl() {
            return gameUrl;
        }

        public String getGameIcon() {
            return gameIcon;
        }

        public String getGameImg() {
            return gameImg;
        }

        public String getChaProbability() {
            return chaProbability;
        }

        public String getShowBool() {
            return showBool;
        }

        public String getGameType() {
            return gameType;
        }

        public String getGameScreen() {
            return gameScreen;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setGameName(String gameName) {
            this.gameName = gameName;
        }

        public void setGameUrl(String gameUrl) {
            this.gameUrl = gameUrl;
        }

        public void setGameIcon(String gameIcon) {
            this.gameIcon = gameIcon;
        }

        public void setGameImg(String gameImg) {
            this.gameImg = gameImg;
        }

        public void setChaProbability(String chaProbability) {
            this.chaProbability = chaProbability;
        }

        public void setShowBool(String showBool) {
            this.showBool = showBool;
        }

        public void setGameType(String gameType) {
            this.gameType = gameType;
        }

        public void setGameScreen(String gameScreen) {
            this.gameScreen = gameScreen;
        }
    }

    public List<IveBeenPlayBean> getData() {
        return data;
    }

    public void setData(List<IveBeenPlayBean> data) {
        this.data = data;
    }
}
