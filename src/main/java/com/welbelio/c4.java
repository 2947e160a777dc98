package com.welbelio;

import com.google.flatbuffers.Table;

/**
 * FlatBuffers' Table under its short name (the base of l1).
 */
public class c4 extends Table {
}
