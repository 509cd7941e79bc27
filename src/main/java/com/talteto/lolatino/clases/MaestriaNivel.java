package com.talteto.lolatino.clases;

/**
 * One mastery of a page, the element type of Masteries. No member of it is read yet.
 */
public class MaestriaNivel {
}
