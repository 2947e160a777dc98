package com.belvalin.android.module.utils;

public class JsonUtil {
    public static String unescape(String str){
        int i = 0, len = str.length();
        char c;
        StringBuffer sb = new StringBuffer(len);
        while (i < len){
            c = str.charAt(i++);
            if (c == '\\'){
                c = str.charAt(i++);
                if (c == 'u'){
                    // 解析四位十六进制的 \\uxxxx 转义
                    int value = 0;
                    for (int j = 0; j < 4; j++){
                        c = str.charAt(i++);
                        switch (c) {
                            case '0':
                            case '1':
                            case '2':
                            case '3':
                            case '4':
                            case '5':
                            case '6':
                            case '7':
                            case '8':
                            case '9':
                                value = (value << 4) + c - '0';
                                break;
                            case 'A':
                            case 'B':
                            case 'C':
                            case 'D':
                            case 'E':
                            case 'F':
                                value = (value << 4) + 10 + c - 'A';
                                break;
                            case 'a':
                            case 'b':
                            case 'c':
                            case 'd':
                            case 'e':
                            case 'f':
                                value = (value << 4) + 10 + c - 'a';
                                break;
                            default:
                                throw new IllegalArgumentException("Malformed   \\uxxxx   encoding.");
                        }
                    }
                    c = (char) value;
                } else {
                    switch (c) {
                        case 't':
                            c = '\t';
                            break;
                        case 'r':
                            c = '\r';
                            break;
                        case 'n':
                            c = '\n';
                            break;
                        case 'f':
                            c = '\f';
                            break;
                    }
                }
            }
            sb.append(c);
        }
        return sb.toString();
    }

    private static void appendIndent(StringBuilder stringBuilder,int num){
        for (int i = 0;i < num;i++){
            stringBuilder.append('\t');
        }
    }

    public static String formatJson(String jsonString){
        if (jsonString == null || "".equals(jsonString)){
            return "";
        }
        StringBuilder result = new StringBuilder();
        int indentNum = 0;
        int length = jsonString.length();
        char lastC = '\u0000';
        for (int i = 0; i < length; i++){
            char c = jsonString.charAt(i);
            switch (c){
                case '{':
                case '[':
                    result.append(c).append('\n');
                    indentNum++;
                    appendIndent(result,indentNum);
                    break;
                case '}':
                case ']':
                    result.append('\n');
                    indentNum--;
                    appendIndent(result,indentNum);
                    result.append(c);
                    break;
                case ',':
                    result.append(c);

                    if (lastC != '\\'){
                        result.append('\n');
                        appendIndent(result,indentNum);
                    }
                    break;
                default:
                    result.append(c);
                    break;
            }
            lastC = c;
        }
        return result.toString();
    }
}
