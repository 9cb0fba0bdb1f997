/*
 * Lists device-kind codes as int constants, numbered one apart from OTHER at 0 through
 * COMPUTER_DESK at 15.
 */
package cn.soltera.marshmallow_family.bean;

public interface Device {

    int OTHER = 0;
    int STB = 1;
    int TV = 2;
    int BOX = 3;
    int DVD = 4;
    int AC = 5;
    int PRO = 6;
    int PA = 7;
    int FAN = 8;
    int SLR = 9;
    int LIGHT = 10;
    int AIR_CLEANER = 11;
    int WATER_HEATER = 12;
    int CAR_MULTIMEDIA = 13;
    int FOOTBATH = 14;
    int COMPUTER_DESK = 15;
}
