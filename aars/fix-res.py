#!/usr/bin/env python3
"""Makes an AAR's res/ folder readable by Debian's aapt v1 (argument: the res folder).

aapt v1 does not know <id name="x"/> (written <item type="id" .../> instead), the API 31 attribute
android:lStar (dropped), a format given to a framework attribute (dropped),
a fraction in <dimen> (written <item type="dimen">), an @id/x used before its @+id/x
(written @+id/x), folders for API 30 and later (dropped), nor <macro> (each @macro/x is replaced by its value, and the macros are dropped)."""
import os, re, shutil, sys

res = sys.argv[1]
for d in os.listdir(res):  # folders for APIs past aapt's framework (29) name resources it lacks
    m = re.search(r'-v(\d+)$', d)
    if m and int(m.group(1)) > 29:
        shutil.rmtree(os.path.join(res, d))
files = [os.path.join(d, f) for d, _, fs in os.walk(res) for f in fs if f.endswith('.xml')]
macros = {}
for p in files:
    with open(p, encoding='utf-8') as f:
        for name, value in re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', f.read()):
            macros[name] = value
for p in files:
    with open(p, encoding='utf-8') as f:
        text = orig = f.read()
    text = re.sub(r'<id name="([^"]*)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'\n[^\n]*android:lStar[^\n]*', '', text)
    text = re.sub(r'<attr format="[^"]*" name="(android:[^"]*)"', r'<attr name="\1"', text)
    text = re.sub(r'<dimen name="([^"]*)">([0-9.]+%)</dimen>', r'<item name="\1" type="dimen">\2</item>', text)
    if os.path.basename(os.path.dirname(p)).startswith('layout'):
        text = text.replace('"@id/', '"@+id/')
    text = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', text)
    text = re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: macros[m.group(1)], text)
    if text != orig:
        with open(p, 'w', encoding='utf-8') as f:
            f.write(text)
