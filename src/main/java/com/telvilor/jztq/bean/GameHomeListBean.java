/*
 * Holds a game home screen payload: the top-level object carries one GameHomeData, which has a
 * single GameHomeTopBean plus a list of GameListBean groups, each holding its own list of GameBean
 * entries. Every field is a String or a list, read and written only through plain getters and
 * setters, so there is no parsing, validation or default beyond null. All nested types are static,
 * so they can be created without an outer GameHomeListBean.
 */
package com.telvilor.jztq.bean;

import java.util.List;

public class GameHomeListBean extends BaseBean {
    /**
     * Null until setData runs; readers must check it before reaching top or home.
     */
    private GameHomeData data;

    public GameHomeData getData() {
        return data;
    }


    public void setData(GameHomeData data) {
        this.data = data;
    }

    /**
     * Holder for the two parts of the home screen; this class requires neither part to be present.
     */
    public static class GameHomeData{
         /**
          * The single top entry; unlike GameBean it has a gameImg field and no name field.
          */
         private GameHomeTopBean top;
         /**
          * Ordered list of groups; null rather than empty when absent.
          */
         private List<GameListBean> home;

        public GameHomeTopBean getTop() {
            return top;
        }

        public List<GameListBean> getHome() {
            return home;
        }

        public void setTop(GameHomeTopBean top) {
            this.top = top;
        }

        public void setHome(List<GameListBean> home) {
            this.home = home;
        }
    }

    public static class GameListBean{
        /**
         * Stored as text; this class does not tie it to any item in list.
         */
        private String selected;
        private List<GameBean> list;

        public String getSelected() {
            return selected;
        }

        public List<GameBean> getList() {
            return list;
        }

        public void setSelected(String selected) {
            this.selected = selected;
        }

        public void setList(List<GameBean> list) {
            this.list = list;
        }
    }

    /**
     * One game entry within a group; all ten fields are strings, including chaProbability and
     * showBool, so callers must parse them and handle null or non-numeric text.
     */
    public static class GameBean {
        private  String id;
        private  String gameName;
        private  String gameUrl;
        private  String gameIcon;
        private  String chaProbability;
        private  String showBool;
        private  String gameType;
        private  String gameScreen;
        private  String className;
        /**
         * Kept alongside gameName; nothing here keeps the two in sync.
         */
        private  String name;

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

        public String getClassName() {
            return className;
        }

        public String getName() {
            return name;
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

        public void setClassName(String className) {
            this.className = className;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * Same fields as GameBean minus name, plus gameImg; the two classes share no base type, so
     * code handling both must read each separately.
     */
    public static class GameHomeTopBean {
        private  String id;
        private  String gameName;
        private  String gameUrl;
        private  String gameIcon;
        private  String gameImg;
        /**
         * A String rather than a number, so a caller using it as a probability has to parse it and
         * decide what to do with null or malformed text.
         */
        private  String chaProbability;
        private  String showBool;
        private  String gameType;
        private  String gameScreen;
        private  String className;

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

        public String getClassName() {
            return className;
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

        public void setClassName(String className) {
            this.className = className;
        }
    }
}
