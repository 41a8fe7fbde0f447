// Stand-in for the UC game SDK (sign-in and billing service), which no registry serves.
package cn.uc.gamesdk.info;

public class GameParamInfo {
    private int cpId;
    private int gameId;

    public void setCpId(int cpId) {
        this.cpId = cpId;
    }

    public void setGameId(int gameId) {
        this.gameId = gameId;
    }

    @Override
    public String toString() {
        return "cpId=" + cpId + " gameId=" + gameId;
    }
}
