#!/usr/bin/env python3
import re, sys, pathlib
ID_RE = re.compile(r'<id(\s[^>]*?)/>'); ID_PAIR_RE = re.compile(r'<id(\s[^>]*?)>\s*</id>')
ATTR_FMT_RE = re.compile(r'<attr\b([^>]*?)\sformat="[^"]*"([^>]*?\sname="android:[^"]*")')
ATTR_FMT_RE2 = re.compile(r'<attr\b([^>]*?\sname="android:[^"]*")([^>]*?)\sformat="[^"]*"')
for root in sys.argv[1:]:
    for f in pathlib.Path(root).glob('values*/*.xml'):
        s = f.read_text(encoding='utf-8')
        t = ID_PAIR_RE.sub(r'<item type="id"\1/>', ID_RE.sub(r'<item type="id"\1/>', s))
        t = ATTR_FMT_RE2.sub(r'<attr\1\2', ATTR_FMT_RE.sub(r'<attr\1\2', t))
        if t != s: f.write_text(t, encoding='utf-8')
    for f in pathlib.Path(root).glob('*/*.xml'):
        if f.parent.name.startswith('values'): continue
        s = f.read_text(encoding='utf-8'); t = s.replace('"@id/', '"@+id/')
        if t != s: f.write_text(t, encoding='utf-8')
