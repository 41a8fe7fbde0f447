// Stand-in for the UC game SDK (sign-in and billing service), which no registry serves.
package cn.uc.gamesdk;

public enum UCLoginFaceType {
    USE_WIDGET
}
