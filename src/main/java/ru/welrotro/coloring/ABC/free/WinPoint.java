package ru.welrotro.coloring.ABC.free;

/**
 * One falling star of the win animation: its start position, its fall per frame and its spin.
 */
class WinPoint {
        float x, y;
        /**
         * Set field by field, since there is no constructor.
         */
        int speed, angle;
}
