/*
 * Holds a float x, y pair; toString prints "x, y".
 */
package ru.welrotro.coloring.ABC.free;

class Point {
        float x, y;
        @Override
        public String toString() {
                return x + ", " + y; 
        }
}
