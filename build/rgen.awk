# Build step: writes a library's R class from its R.txt, with the values that aapt gave the app.
# Usage: awk -v pkg=PACKAGE -f build/rgen.awk APP_R.txt LIB_R.txt... > R.java
FNR == NR { k = $2 " " $3; v = $0; sub(/^[^ ]+ [^ ]+ [^ ]+ /, "", v); val[k] = v; typ[k] = $1; next }
{
    k = $2 " " $3
    if (!(k in val) || seen[k]++) next
    if (!($2 in body)) order[++n] = $2
    body[$2] = body[$2] "        public static " typ[k] " " $3 " = " val[k] ";\n"
}
END {
    print "package " pkg ";\n\npublic final class R {"
    for (i = 1; i <= n; i++) printf "    public static final class %s {\n%s    }\n", order[i], body[order[i]]
    print "}"
}
