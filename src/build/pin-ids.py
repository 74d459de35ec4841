#!/usr/bin/env python3
"""Writes src/main/res/values/public.xml: every literal resource id that the code holds keeps its number.

The code's id classes (Ids, DrawableIds, ViewIds*, LayoutIds, ...) give resource numbers as literals
(NAME = 2131296288). Each number's type byte is matched to a resource type by its names; each
(type, name) that the app and library resources define is pinned at its number.
Usage: pin-ids.py BASEDIR TARGET R.txt   (R.txt from an aapt pass without pins)
"""
import collections, os, re, sys

base, target, rtxt = sys.argv[1:4]
literal = re.compile(r'\b([A-Za-z_][A-Za-z0-9_]*)\s*(?::\s*Int\s*)?=\s*(21\d{8}|0x7[fF][0-9a-fA-F]{6})\b')

found = []  # (name, value, file)
for root in ("src/main/java", "src/pending/java"):
    for d, _, files in os.walk(os.path.join(base, root)):
        for f in sorted(files):
            if not f.endswith((".java", ".kt")):
                continue
            text = open(os.path.join(d, f), encoding="utf-8", errors="replace").read()
            if "21" not in text and "0x7f" not in text.lower():
                continue
            text = re.sub(r'/\*.*?\*/|//[^\n]*', '', text, flags=re.S)
            for name, v in literal.findall(text):
                v = int(v, 0)
                if 0x7f010000 <= v <= 0x7fffffff:
                    found.append((name, v, f))

defined = collections.defaultdict(set)  # name -> types
for line in open(rtxt):
    parts = line.split()
    if len(parts) >= 3 and parts[0] == "int" and parts[1] != "styleable":
        defined[parts[2]].add(parts[1])

votes = collections.defaultdict(collections.Counter)
for name, v, _ in found:
    for t in defined.get(name, ()):
        votes[(v >> 16) & 0xff][t] += 1
# Debian's aapt (aapt 1) needs attr as the first type (0x01): attr and type 0x01 keep no numbers.
type_of, byte_of = {1: None}, {"attr": None}
for b, c in sorted(votes.items(), key=lambda kv: -sum(kv[1].values())):
    for t, _ in c.most_common():
        if t not in byte_of:
            type_of[b], byte_of[t] = t, b
            break

by_entry = collections.defaultdict(collections.Counter)
for name, v, _ in found:
    t = type_of.get((v >> 16) & 0xff)
    if t and t in defined.get(name, ()):
        by_entry[(t, name)][v] += 1
pins, taken, dropped = {}, {}, []
for (t, name), c in sorted(by_entry.items()):
    v = c.most_common(1)[0][0]
    if v in taken:
        dropped.append(f"{t}/{name} {v:#x}: number held by {taken[v]}")
        continue
    pins[(t, name)] = v
    taken[v] = f"{t}/{name}"

out = os.path.join(base, "src/main/res/values/public.xml")
os.makedirs(os.path.dirname(out), exist_ok=True)
with open(out, "w") as w:
    w.write('<?xml version="1.0" encoding="utf-8"?>\n<!-- Written by src/build/pin-ids.py from the code\'s literal ids: do not edit. -->\n<resources>\n')
    for (t, name), v in sorted(pins.items(), key=lambda kv: kv[1]):
        w.write(f'  <public type="{t}" name="{name}" id="{v:#010x}" />\n')
    w.write('</resources>\n')
unpinned = sorted({f"{(v >> 16) & 0xff:#x}/{name}" for name, v, _ in found
                   if (type_of.get((v >> 16) & 0xff), name) not in pins})
with open(os.path.join(target, "aapt/unpinned-ids.txt"), "w") as w:
    w.write("\n".join(dropped + unpinned) + "\n")
print(f"pin-ids: {len(pins)} ids pinned; types {sorted((hex(b), t) for b, t in type_of.items() if t)}; "
      f"{len(unpinned)} named in code but not defined yet (target/aapt/unpinned-ids.txt)")
