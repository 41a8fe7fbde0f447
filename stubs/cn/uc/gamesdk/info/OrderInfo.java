// Stand-in for the UC game SDK (sign-in and billing service), which no registry serves.
package cn.uc.gamesdk.info;

/** The order a finished payment answers with; the game reads nothing from it. */
public class OrderInfo {
}
