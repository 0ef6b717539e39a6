/*
 * Response wrapper whose gameBook member carries a game's booking status as a string; the nested
 * bean holds only that one field.
 */
package com.raldabex.module.details.data.bean;

public class GameIsBookedRes {

    private GameIsBookedBean gameBook;

    public GameIsBookedBean getGameBook() {
        return gameBook;
    }

    public void setGameBook(GameIsBookedBean gameBook) {
        this.gameBook = gameBook;
    }


    public static class GameIsBookedBean{
        private String status;

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }

}
